package com.bramerel.barrierfree.page.ui.common.mapview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.mapbox.mapboxsdk.maps.MapView

/**
 * A MapView created once per composition entry; BramerelMapLifeCycleHandler drives its lifecycle.
 */
@Composable
fun rememberMapView(): MapView {
    val context = LocalContext.current
    return remember { MapView(context) }
}

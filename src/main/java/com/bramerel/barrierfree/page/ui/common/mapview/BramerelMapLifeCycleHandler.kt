/*
 * Ties a Mapbox MapView's map to the hosting Compose lifecycle and returns the provider that wraps
 * it. The composable creates one MapboxMapViewProvider per composition and requests the map
 * asynchronously. When the map arrives, the code styles it, attaches the positioning provider and
 * sets the language. The loaded map is held in Compose state, so its arrival triggers
 * recomposition and rememberLifecycleObserver builds a new observer that captures it. The
 * DisposableEffect then removes the old observer and adds the new one.
 */
package com.bramerel.barrierfree.page.ui.common.mapview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.mapbox.mapboxsdk.maps.MapView
import com.bramerel.barrierfree.page.navigation.BramerelNavigationPositioningProvider
import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.barrierfree.service.BFConfig
import com.bramerel.barrierfree.service.Language
import com.bramerel.map.mapxusmap.api.map.MapViewProvider
import com.bramerel.map.mapxusmap.api.map.BramerelMap
import com.bramerel.map.mapxusmap.impl.MapboxMapViewProvider
import app.theme.AppTheme

@Composable
fun BramerelMapLifeCycleHandler(
    mapView: MapView,
    positioningProvider: BramerelNavigationPositioningProvider,
): MapViewProvider {
    val context = LocalContext.current
    // Stays null until the async callback runs, so the resume and pause events that arrive before
    // loading are ignored.
    var bramerelMap by remember { mutableStateOf<BramerelMap?>(null) }
    val mapViewProvider: MapboxMapViewProvider = remember { MapboxMapViewProvider(context, mapView) }
    val lifecycleObserver = rememberLifecycleObserver(mapViewProvider, bramerelMap)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    var isInDarkTheme = isSystemInDarkTheme()

    // Keyed on the lifecycle, so the map is requested once per lifecycle owner, and the theme flag
    // captured here is the one from that composition; a later theme change does not restyle the
    // map.
    LaunchedEffect(key1 = lifecycle) {
        mapViewProvider.getBramerelMapAsync { map ->
            bramerelMap = map
            map.bramerelUiSettings.setSelectFontColor(AppTheme.onSecondaryColor(!isInDarkTheme))
            map.bramerelUiSettings.setFontColor(AppTheme.onSurfaceColor(!isInDarkTheme))
            map.bramerelUiSettings.setSelectBoxColor(AppTheme.secondaryColor(!isInDarkTheme))
            map.bramerelUiSettings.isBuildingSelectorEnabled = false
            map.bramerelUiSettings.setSelectorPosition(105)
            // Resets the compass heading and indoor location before the map is given this provider
            // as its location source.
            positioningProvider.lastCompass = 0f
            positioningProvider.dispatchIndoorLocationChange(null)
            map.setLocationProvider(positioningProvider)
            map.followUserMode = 0

            // The language is pushed to the map only when the configured one differs from
            // Language.DEFAULT.
            if (Language.DEFAULT != BFConfig.getLanguage()) {
                "BFConfig.getLanguage().language =  ${BFConfig.getLanguage().language}".logE()
                "BFConfig.getLanguage() != Language.DEFAULT ? ${Language.DEFAULT != BFConfig.getLanguage()}".logE()
                mapViewProvider.setLanguage(BFConfig.getLanguage().language)
            }
        }
    }

    // Re-register when the observer changes so it sees the loaded map
    DisposableEffect(lifecycle, lifecycleObserver) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycle.removeObserver(lifecycleObserver) }
    }

    // Returned at once, before the map has loaded.
    return mapViewProvider
}

@Composable
fun rememberLifecycleObserver(mapViewProvider: MapViewProvider, bramerelMap: BramerelMap?) =
    remember(mapViewProvider, bramerelMap) {
        // Lifecycle never dispatches ON_ANY as an actual event, so the throwing branch is not
        // reached by normal callbacks.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> Unit
                Lifecycle.Event.ON_START -> Unit
                Lifecycle.Event.ON_RESUME -> bramerelMap?.onResume()
                Lifecycle.Event.ON_STOP -> Unit
                Lifecycle.Event.ON_DESTROY -> mapViewProvider.onDestroy()
                Lifecycle.Event.ON_PAUSE -> bramerelMap?.onPause()
                Lifecycle.Event.ON_ANY -> throw IllegalStateException()
            }
        }
    }

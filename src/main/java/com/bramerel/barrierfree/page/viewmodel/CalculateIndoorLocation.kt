package com.bramerel.barrierfree.page.viewmodel

import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.map.mapxusmap.positioning.IndoorLocation

/**
 * Logs the call, then snaps the indoor fix to the route (adsorbToRoute of the positioning provider).
 */
internal suspend fun MainActivityViewModel.calculateIndoorLocation(indoorLocation: IndoorLocation) {
    "positioningProvider.adsorbToRoute(indoorLocation)".logE()
    getPositioningProvider().adsorbToRoute(indoorLocation)
}

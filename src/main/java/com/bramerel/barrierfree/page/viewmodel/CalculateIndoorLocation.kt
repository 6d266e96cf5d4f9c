package com.bramerel.barrierfree.page.viewmodel

import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.map.mapxusmap.positioning.IndoorLocation

/**
 * Logs the call, then passes the indoor fix to positioningProvider.
 */
internal suspend fun MainActivityViewModel.calculateIndoorLocation(indoorLocation: IndoorLocation) {
    "positioningProvider.doCalculate(indoorLocation)".logE()
    positioningProvider.doCalculate(indoorLocation)
}

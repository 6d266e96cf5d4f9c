/*
 * Turns each preference snapshot from a flow into the on-boarding flag and passes it to the
 * wrapped Boolean collector.
 */
package com.bramerel.barrierfree.page.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import landmark.PreferenceKeys

class IsOnBoardingCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key counts as false, and a non-Preferences value throws ClassCastException.
        val isOnBoarding = (value as Preferences)[PreferenceKeys.IS_ON_BOARDING_KEY] ?: false
        collector.emit(isOnBoarding)
    }
}

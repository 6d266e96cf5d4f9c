/*
 * Turns each emitted preferences snapshot into the stored default route type and passes that Int
 * on to the wrapped collector.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import landmark.PreferenceKeys

class DefaultRouteTypeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        // If the key is absent the value falls back to 0.
        val defaultRouteType = preferences[PreferenceKeys.DEFAULT_ROUTE_TYPE_KEY] ?: 0 // 默认为步行
        collector.emit(defaultRouteType)
    }
}

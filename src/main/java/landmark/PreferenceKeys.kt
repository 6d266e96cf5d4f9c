/*
 * Names the settings DataStore file and its typed keys for the onboarding flag and default route
 * type.
 */
package landmark

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

object PreferenceKeys {
    const val DATA_STORE_NAME = "settings"

    val IS_ON_BOARDING_KEY = booleanPreferencesKey("is_on_boarding")
    val DEFAULT_ROUTE_TYPE_KEY = intPreferencesKey("default_route_type")
}

/*
 * Gives each Context one shared Preferences DataStore, stored under the name in PreferenceKeys.
 */
package landmark

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PreferenceKeys.DATA_STORE_NAME)

/*
 * Holds the string keys under which app data and flags are stored in shared preferences and TTP.
 * It also holds an environment tag, the asset path of the Chinese stroke JSON data, and the app
 * update status values.
 */
package unnamed

/**
 * App Preferences Constant Keys
 */
object AppConstants {
    // App Preferences
    const val SHARED_PREFERENCES_KEY_APP_DATA_CONFIG = "APP_DATA_CONFIG"
    const val SHARED_PREFERENCES_KEY_APP_DATA_STATIC_CONTENT = "APP_DATA_STATIC_CONTENT"
    const val SHARED_PREFERENCES_KEY_IS_OPEN_TUTORIAL = "IS_OPEN_TUTORIAL"
    const val SHARED_PREFERENCES_KEY_IS_OPEN_WELCOME = "IS_OPEN_WELCOME"
    /**
     * The stored key string, IS_OPEN_LOCATION_ALERT, differs from the constant name, so anything
     * reading this entry directly must use that string.
     */
    const val SHARED_PREFERENCES_KEY_IS_LOCATION_ALERT_OPENED = "IS_OPEN_LOCATION_ALERT"
    const val SHARED_PREFERENCES_KEY_APP_HAS_UPDATE = "APP_HAS_UPDATE"
    const val SHARED_PREFERENCES_KEY_APP_IS_AUTO_UPDATE = "APP_IS_AUTO_UPDATE"
    const val TTP_HOME_STATION = "TTP_HOME_STATION"

    // Variables using in Shared Preference and TTP
    const val PICS_LAST_MODIFY_DATE = "PICS_LAST_MODIFY_DATE"
    const val TNC_LAST_MODIFY_DATE = "TNC_LAST_MODIFY_DATE"
    const val CURRENT_BUILD_VERSION = "CURRENT_BUILD_VERSION"
    const val REVIEW_API_DATE = "REVIEW_API_DATE"
    const val HAS_REVIEW_FIRST_TIME = "HAS_REVIEW_FIRST_TIME"

    // TTP Variables
    const val FIRST_TIME_OPEN_SEARCH_STATION_SET_HOME_STATION = "SET_HOME_STATION"
    /**
     * The stored key strings drop the FIRST_TIME_OPEN prefix. Renaming a constant leaves its key
     * unchanged, but editing a value changes which entry is read.
     */
    const val FIRST_TIME_OPEN_SET_HOME_STATION_INTRODUTION = "HOME_STATION_INTRODUTION"
    const val FIRST_TIME_OPEN_SET_HOME_STATION_INTRODUTION_DATE = "HOME_STATION_INTRODUTION_DATE"
    const val FIRST_TIME_OPEN_PATH_DETAIL_FAST_EXIT_INTRODUTION = "FAST_EXIT_INTRODUTION"
    const val FIRST_TIME_OPEN_PATH_DETAIL_FAST_EXIT_INTRODUTION_DATE = "FAST_EXIT_INTRODUTION_DATE"
    const val IS_USER_ALLOW_LOCATION_PERMISSION = "IS_USER_ALLOW_LOCATION_PERMISSION"

    // <---- Constant Keys ---->

    // ENV TAG ENV_TAG_DEV
    const val ENV_TAG_DEV = "dev"

    // ChineseStrokeData
    const val ASSETS_PATH_CH_STROKE_DATA_JSON = "json/ChineseStrokeData.json"

    /**
     * Ordinals run NO_UPDATE 0, SOFT_UPDATE 1, FORCE_UPDATE 2, so reordering the entries changes
     * any comparison or storage based on ordinals.
     */
    enum class APP_UPDATE_STATUS{
        NO_UPDATE, SOFT_UPDATE, FORCE_UPDATE
    }

}

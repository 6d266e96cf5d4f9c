/*
 * Holds SharedPreferences keys for the saved version and the cached response data of each TTP
 * dataset. It also holds the success status code and the file name for route search records.
 */
package unnamed

object MtrTtpConstants {
    // Shared Preference Key - version
    const val SHARED_PREFERENCES_KEY_AttractionsVersion = "MTR_TTP_AttractionsVersion"
    const val SHARED_PREFERENCES_KEY_ExitInfoVersion = "MTR_TTP_ExitInfoVersion"
    const val SHARED_PREFERENCES_KEY_MTRSignagesVersion = "MTR_TTP_MTRSignagesVersion"
    const val SHARED_PREFERENCES_KEY_HRStationsVersion = "MTR_TTP_HRStationsVersion"
    /**
     * The two route datasets have version keys here but no response-data keys below.
     */
    const val SHARED_PREFERENCES_KEY_HRRoutesVersion = "MTR_TTP_HRRoutesVersion"
    const val SHARED_PREFERENCES_KEY_LRRoutesVersion = "MTR_TTP_LRRoutesVersion"
    const val SHARED_PREFERENCES_KEY_LRStationsVersion = "MTR_TTP_LRStationsVersion"

    // Shared Preference Key - data
    const val SHARED_PERFERENCES_KEY_AttractionResponseData = "MTR_TTP_AttractionResponseData"
    const val SHARED_PERFERENCES_KEY_StationExitsResponseData = "MTR_TTP_StationExitsResponseData"
    const val SHARED_PERFERENCES_KEY_MTRSignagesResponseData = "MTR_TTP_MTRSignagesResponseData"
    const val SHARED_PERFERENCES_KEY_HRStationResponseData = "MTR_TTP_HRStationResponseData"
    /**
     * These strings are lookup keys, so renaming one means values stored under the old key can no
     * longer be read.
     */
    const val SHARED_PERFERENCES_KEY_LRStationResponseData = "MTR_TTP_LRStationResponseData"

    // TTP Status Code - success
    const val STATUS_CODE_SUCCESS = "0"

    // Search Routes Record File Name
    const val ROUTE_SEARCH_RECORD = "MTR_SEARCH_CompleteRouteData"
}

package unnamed

/**
 * FAST_EXIT_LINK_TYPE is a val array, not a const, so its elements can still be reassigned at
 * runtime.
 */
object FastExitConstants {

    // 5s
    const val FAST_EXIT_DOWNLOAD_MAX_MILLISECOND = (5 * 1000).toLong()

    // FastExit file name
    const val FAST_EXIT_DB_FILE_NAME = "E_ExitStrategy.db"
    /**
     * FAST_EXIT_DB_FILE_NAME must match the file name at the end of DbConstants.FAST_EXIT_DB_PATH.
     */
    const val FAST_EXIT_ZIP_FILE_NAME = "E_ExitStrategy.zip"

    // Search Facility
    const val SEARCH_FACILITY_ESCALATOR = "Escalator"
    const val SEARCH_FACILITY_LIFT = "Lift"
    const val SEARCH_FACILITY_STAIR = "Stair"

    // Shared Preference Key - fast exit type
    const val SHARED_PREFERENCES_KEY_FAST_EXIT_TYPE = "MTR_TTP_FAST_EXIT_TYPE"

    // Fast Exit Link Type
    val FAST_EXIT_LINK_TYPE: Array<String> = arrayOf("START", "INTERCHANGE", "WALKINTERCHANGE", "END")

}

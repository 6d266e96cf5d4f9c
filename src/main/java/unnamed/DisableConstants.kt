/*
 * Names the disable .db file and a .zip archive with the same base name.
 */
package unnamed

object DisableConstants {
    const val DISABLE_DB_FILE_NAME = "E_Disable.db"
    const val DISABLE_ZIP_FILE_NAME = "E_Disable.zip"
}

/*
 * Gives a name and a relative .db path for each of two databases: fast exit and disable.
 */
package unnamed

object DbConstants {

    const val FAST_EXIT_DB_PATH = "database/E_ExitStrategy.db"
    const val DISABLE_DB_NAME = "DisableDatabase"
    const val FAST_EXIT_DB_NAME = "fastExitDatabase"
    const val DISABLE_DB_PATH = "database/E_Disable.db"

}

/*
 * Holds the single DisableDatabase and fills its Migrated_ tables from source tables in the copied
 * file. newInstance deletes the stored database, builds it through DisableDatabase, then calls
 * init, which copies rows from Disabled and Disabled_Type when the target tables are empty.
 * getInstance runs newInstance only when no service exists yet. The two methods share the INSTANCE
 * field under the companion's lock.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import android.util.Log

class DisableDbService {

    /**
     * Must be assigned before init runs; newInstance sets it right after creating the service.
     */
    lateinit var database: DisableDatabase

    fun init() {
        // The copy runs only while Migrated_Disabled has no rows, so repeated init calls do not
        // duplicate data.
        if(database.disableDaoService().getAllDisabled().isEmpty()){
            // Column names containing spaces and parentheses are backtick-quoted, and the INSERT
            // and SELECT column lists pair up in the same order.
            database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_Disabled" +
                    " ( Station_No " +
                    ",  `Key` " +
                    ", `Value` " +
                    ",   AJTextEn " +
                    ",  AJTextZh " +
                    ",  Exit_Coordinate_X_Y " +
                    ",  `Station Name (Eng)` " +
                    ",  `Station Name (Chi)` " +
                    ",  `Item (Eng)` " +
                    ",  `Item (Chi)` " +
                    ") " +
                    "SELECT Station_No,`Key`,  Value " +
                    ",  AJTextEn " +
                    ",  AJTextZh " +
                    ",  Exit_Coordinate_X_Y " +
                    ",   `Station Name (Eng)`  " +
                    ",  `Station Name (Chi)` " +
                    ",  `Item (Eng)` " +
                    ",  `Item (Chi)`  " +
                    "FROM Disabled;")
        }

        // Same empty check for the type table, done separately so each table is filled
        // independently.
        if(database.disableDaoService().getAllDisabledType().isEmpty()){
            database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_Disabled_Type (Item_Code, Category_Id, Category_Zh, Facility_En, Facility_Zh, Sorting_Order) SELECT Item_Code, Category_Id, Category_Zh, Facility_En, Facility_Zh, Sorting_Order FROM Disabled_Type;")
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: DisableDbService? = null

        @Synchronized
        fun getInstance(context: Context, dbFilePath: String? = null): DisableDbService {
            // Builds through newInstance only once; later calls, with any dbFilePath, return the
            // existing service.
            if (INSTANCE == null) {
                INSTANCE = newInstance(context, dbFilePath)

                // Asking for the readable and writable databases opens the Room database, so the
                // copy and open happen here if they have not already.
                Log.d("DB_DEBUG_dis", "Readable: " + INSTANCE!!.database.openHelper.readableDatabase.version)
                Log.d("DB_DEBUG_dis", "Writable: " + INSTANCE!!.database.openHelper.writableDatabase.version)

            }
            return INSTANCE!!
        }

        @Synchronized
        fun newInstance(context: Context, dbFilePath: String? = null) : DisableDbService {
            // Removes the stored "DisableDatabase" file before building, so a newly built Room
            // database starts again from the prepackaged copy.
            context.deleteDatabase("DisableDatabase")
            INSTANCE = DisableDbService()
            INSTANCE!!.database = DisableDatabase(context, dbFilePath = dbFilePath)
            INSTANCE!!.init()
            Log.d("DB_DEBUG_dis", "Readable: " + INSTANCE!!.database.openHelper.readableDatabase.version)
            Log.d("DB_DEBUG_dis", "Writable: " + INSTANCE!!.database.openHelper.writableDatabase.version)

            return INSTANCE!!
        }
    }
}

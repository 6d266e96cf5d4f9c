/*
 * Keeps one FastExitDatabase behind a companion-level instance and, right after opening it, copies
 * rows from the source tables Exit, Transfer, PublicHoliday and ExitMapping into their Migrated_*
 * counterparts with raw SQL on the writable connection. newInstance sets the database field before
 * it calls init, and init needs that field. getInstance builds the instance through newInstance on
 * first use and returns the cached one after that. Each call to newInstance replaces the cached
 * instance.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import android.util.Log

class FastExitDbService {
    /**
     * Set by newInstance before init runs; because it is lateinit, reading it earlier throws.
     */
    lateinit var database: FastExitDatabase

    // Copies rows from the bundled tables into the Migrated_* tables when those are still empty
    fun init() {
        Log.d("DB_DEBUG", "EXIT ${this.database.fastExitDaoService().getAllExit().size}")
        // Each of the four copies has its own emptiness check, so a table that already has rows is
        // skipped while the others can still be filled. The INSERT column lists and SELECT lists
        // are paired by position.
        if (this.database.fastExitDaoService().getAllExit().isEmpty())
            this.database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_Exit ( StationID ,  Station ,  Exit ,  Line ,  Direction ,  Platform ,  Day ,  StartTime ,  EndTime ,  Fleet ,  Car ,  Door ,  Facility ,  Active ,  EscalatorNo) SELECT StationID,Station,  Exit ,  Line ,  Direction ,  Platform ,  Day ,  StartTime ,  EndTime ,  Fleet ,  Car ,  Door ,  Facility ,  Active ,  EscalatorNo  FROM Exit;")
        if(this.database.fastExitDaoService().getAllTransfer().isEmpty())
            this.database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_Transfer (StationID, Station, ToLine, ToDirection, ToPlatform, EnterToCar, EnterToDoor, FromLine, FromDirection, FromPlatform, ExitFromFleet, ExitFromDoor, ExitFromCar, Facility, Active, Day, StartTime, EndTime, EscalatorNo) SELECT StationID, Station, ToLine, ToDirection, ToPlatform, EnterToCar, EnterToDoor, FromLine, FromDirection, FromPlatform, ExitFromFleet, ExitFromDoor, ExitFromCar, Facility, Active, Day, StartTime, EndTime, EscalatorNo FROM Transfer;")
        if(this.database.fastExitDaoService().getAllPublicHoliday().isEmpty())
            this.database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_PublicHoliday (date) SELECT date FROM PublicHoliday")
        if(this.database.fastExitDaoService().getAllExitMapping().isEmpty())
            this.database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_ExitMapping (StationID, Station, OriginalExit, ClosestAlternateExitToPOI, ClosestAlternateExitFromPOI) SELECT StationID, Station, OriginalExit, ClosestAlternateExitToPOI, ClosestAlternateExitFromPOI FROM ExitMapping")
    }
    companion object {
        @Volatile private var instance: FastExitDbService? = null
        /**
         * Both factory methods lock on the companion object, so newInstance and getInstance never
         * interleave.
         */
        @Synchronized
        fun newInstance(context: Context, dbFilePath: String?=null): FastExitDbService {
            // Removes the stored database named fastExitDatabase through Context before the new
            // FastExitDatabase is built and init runs.
            context.deleteDatabase("fastExitDatabase")
            this.instance = FastExitDbService()
            this.instance!!.apply {
                this.database = FastExitDatabase(context, dbFilePath)
                this.init()
                Log.d("DB_DEBUG", "Readable: ${this.database.openHelper.readableDatabase.version}")
                Log.d("DB_DEBUG", "Writable: ${this.database.openHelper.writableDatabase.version}")
            }
            return this.instance!!
        }
        @Synchronized
        fun getInstance(context: Context, dbFilePath: String?=null): FastExitDbService {
            if (this.instance == null) {
                // newInstance has already stored this object, so this assignment writes the same
                // reference again.
                this.instance = newInstance(context, dbFilePath)
                Log.d("DB_DEBUG", "Readable: ${this.instance!!.database.openHelper.readableDatabase.version}")
                Log.d("DB_DEBUG", "Writable: ${this.instance!!.database.openHelper.writableDatabase.version}")
            }
            return this.instance!!
        }
    }
}

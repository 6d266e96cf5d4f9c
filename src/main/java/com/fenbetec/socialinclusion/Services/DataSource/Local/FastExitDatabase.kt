/*
 * Builds the app-wide Room database for exit and interchange lookups. It is seeded either from a
 * bundled asset or from a file path given on the first call, and the companion keeps one instance
 * behind a double-checked lock. Schema version 2 is reached from version 1 through MIGRATION_1_2.
 * Other version gaps fall back to dropping and recreating the tables.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitMapping
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitPublicHolidayModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel
import java.io.File

/**
 * The version here must match what the migrations lead to; MIGRATION_1_2 brings a version 1 file
 * up to this value.
 */
@Database(
        entities = [FastExitExitModel::class, FastExitExitMapping::class, FastExitTransferModel::class, FastExitPublicHolidayModel::class],
        version = 2,
        exportSchema = true
)
abstract class FastExitDatabase : RoomDatabase() {

    abstract fun fastExitDaoService() : FastExitDaoService

    companion object {

        @Volatile
        private var instance: FastExitDatabase? = null
        private val LOCK = Any()

        /**
         * Only the first call builds the database; later calls return the cached instance even
         * when they pass a different dbFilePath.
         */
        operator fun invoke(context: Context, dbFilePath: String? = null) : FastExitDatabase {
            return instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context, dbFilepath = dbFilePath).also {
                    instance = it
                }
            }
        }

        // Rebuilds the Exit table with an autoincrement Id column
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every data column is declared TEXT, and Id is the only key, assigned by SQLite
                // on insert.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_Exit` (" +
                        " `Id` INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                        " `StationID` TEXT,  " +
                        " `Station` TEXT,  " +
                        " `Exit` TEXT,  " +
                        " `Line` TEXT,  " +
                        " `Direction` TEXT,  " +
                        " `Platform` TEXT,  " +
                        " `Day` TEXT,  " +
                        " `StartTime` TEXT,  " +
                        " `EndTime` TEXT,  " +
                        " `Fleet` TEXT,  " +
                        " `Car` TEXT,  " +
                        " `Door` TEXT,  " +
                        " `Facility` TEXT,  " +
                        " `Active` TEXT,  " +
                        " `EscalatorNo`  TEXT" +
                        ") ")

                // Listing the columns explicitly and leaving out Id lets AUTOINCREMENT number each
                // copied row: the first copied row gets Id 1, the next 2, and so on. The SELECT
                // order must match the INSERT list column for column.
                database.execSQL("INSERT INTO Migrated_Exit" +
                        " ( StationID " +
                        ",  Station " +
                        ",  Exit " +
                        ",  Line " +
                        ",  Direction " +
                        ",  Platform " +
                        ",  Day " +
                        ",  StartTime " +
                        ",  EndTime " +
                        ",  Fleet " +
                        ",  Car " +
                        ",  Door " +
                        ",  Facility " +
                        ",  Active " +
                        ",  EscalatorNo) " +
                        "SELECT StationID,Station,  Exit " +
                        ",  Line " +
                        ",  Direction " +
                        ",  Platform " +
                        ",  Day " +
                        ",  StartTime " +
                        ",  EndTime " +
                        ",  Fleet " +
                        ",  Car " +
                        ",  Door " +
                        ",  Facility " +
                        ",  Active " +
                        ",  EscalatorNo  " +
                        "FROM Exit;")

                // The copy must finish before the drop, or the rows are lost. Renaming the new
                // table to Exit keeps every DAO query that reads from Exit working unchanged.
                database.execSQL("DROP TABLE Exit")
                database.execSQL("ALTER TABLE Migrated_Exit RENAME TO Exit")



            }

        }

        private fun buildDatabase(context: Context, dbFilepath: String? = null) : FastExitDatabase {
            val roomBuilder: RoomDatabase.Builder<FastExitDatabase>

            // A null or empty path uses the bundled asset "database/E_ExitStrategy.db"; any other
            // value is copied from that file on disk. Room copies either source only when the
            // "fastExitDatabase" file does not yet exist.
            if (dbFilepath.isNullOrEmpty()) {
                // A copied or stored file at version 1 is upgraded through MIGRATION_1_2. A file
                // at a version with no migration path is instead dropped and recreated because of
                // fallbackToDestructiveMigration.
                roomBuilder =
                        Room.databaseBuilder(context.applicationContext, FastExitDatabase::class.java, "fastExitDatabase").allowMainThreadQueries()
                                .fallbackToDestructiveMigration()
                                .createFromAsset("database/E_ExitStrategy.db")
                                .addMigrations(MIGRATION_1_2)
                                .addCallback(object : Callback() {
                                    // Both callbacks only call the base class, so creating or
                                    // opening the database adds no extra steps in either branch.
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                    }

                                    override fun onOpen(db: SupportSQLiteDatabase) {
                                        super.onOpen(db)
                                    }
                                })
            } else {
                roomBuilder =
                        Room.databaseBuilder(context.applicationContext, FastExitDatabase::class.java, "fastExitDatabase").allowMainThreadQueries()
                                .fallbackToDestructiveMigration()
                                .createFromFile(File(dbFilepath))
                                .addMigrations(MIGRATION_1_2)
                                .addCallback(object : Callback() {
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                    }

                                    override fun onOpen(db: SupportSQLiteDatabase) {
                                        super.onOpen(db)
                                    }
                                })
            }
            return roomBuilder.build()
        }
    }
}

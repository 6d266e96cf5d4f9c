/*
 * Builds the app-wide Room database for the Migrated_Disabled tables, seeded from a prepackaged
 * SQLite file. The companion keeps one instance behind a double-checked lock. The first build
 * takes either the bundled asset or a file path given by the caller.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledDataBaseModel
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledTypeDataBaseModel
import java.io.File

/**
 * Version 1 with no migrations, so a stored schema at any other version is dropped and recreated
 * because of fallbackToDestructiveMigration.
 */
@Database(
    entities = [DisabledDataBaseModel::class, DisabledTypeDataBaseModel::class],
    version = 1,
    exportSchema = true
)
abstract class DisableDatabase : RoomDatabase() {
    abstract fun disableDaoService() : DisableDaoService

    companion object {
        @Volatile
        private var instance: DisableDatabase? = null
        private val LOCK = Any()

        /**
         * Only the first call builds the database; later calls return the cached instance and
         * ignore dbFilePath, so a different path takes no effect after the first build.
         */
        operator fun invoke(context: Context, dbFilePath: String? = null): DisableDatabase {
            return instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context, dbFilepath = dbFilePath).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context, dbFilepath: String? = null) : DisableDatabase {
            val roomBuilder: RoomDatabase.Builder<DisableDatabase>
            // A null or empty path uses the bundled asset "database/E_Disable.db"; any other value
            // is copied from that file on disk. Room copies either source only when the
            // "DisableDatabase" file does not yet exist.
            if (dbFilepath.isNullOrEmpty()) {
                roomBuilder =
                    Room.databaseBuilder(context.applicationContext,
                        DisableDatabase::class.java, "DisableDatabase")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .createFromAsset("database/E_Disable.db")
                        .addCallback(object : RoomDatabase.Callback() {
                            // Both callbacks only call the base class, so creating or opening the
                            // database adds no extra steps.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                            }

                            override fun onOpen(db: SupportSQLiteDatabase) {
                                super.onOpen(db)
                            }
                        })
            } else {
                roomBuilder =
                    Room.databaseBuilder(context.applicationContext,
                        DisableDatabase::class.java, "DisableDatabase")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .createFromFile(File(dbFilepath))
                        .addCallback(object : RoomDatabase.Callback() {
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

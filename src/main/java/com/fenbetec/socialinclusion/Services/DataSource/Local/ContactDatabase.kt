/*
 * Defines the Room database for the three contact tables and a process-wide accessor that builds
 * it once. The first call to invoke picks the seed: with no file path the database is copied from
 * the bundled asset, otherwise from the given file. Later calls return the cached instance and
 * ignore both arguments. Both branches allow main-thread queries and recreate the database on a
 * version change rather than migrating.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralGroupModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel
import java.io.File

/**
 * Because fallbackToDestructiveMigration is set, raising this version without a migration discards
 * the stored data instead of failing.
 */
@Database(
    entities = [ContactStationModel::class, ContactGeneralModel::class, ContactGeneralGroupModel::class],
    version = 1,
    exportSchema = true
)
abstract class ContactDatabase : RoomDatabase() {
    abstract fun contactDaoService(): ContactDaoService

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: ContactDatabase? = null
        /**
         * Guards creation so two threads that both see a null instance still build only one
         * database.
         */
        private val LOCK = Any()

        /**
         * As an operator, callers can write ContactDatabase(context); dbFilePath only matters on
         * the call that actually builds the instance.
         */
        @Suppress("SpellCheckingInspection")
        operator fun invoke(context: Context, dbFilePath: String? = null) = instance
            ?: synchronized(LOCK) {
                // Re-reading instance inside the lock stops a thread that waited on LOCK from
                // building a second database.
                instance ?: buildDatabase(context, dbFilePath).also { instance = it }
            }

        private fun buildDatabase(context: Context, dbFilePath: String?): ContactDatabase {
            // An empty path is treated like null, so "" falls back to the asset.
            return if (dbFilePath.isNullOrEmpty()) {
                // Using applicationContext keeps the singleton from holding a short-lived context
                // such as an Activity.
                Room.databaseBuilder(
                        context.applicationContext,
                        ContactDatabase::class.java,
                        "ContactDatabase"
                ).allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .createFromAsset("database/E_Contact.db")
                        .addCallback(
                                object : RoomDatabase.Callback() {
                                    // Both callbacks only call super, so creating or opening the
                                    // database does no extra work.
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                    }

                                    override fun onOpen(db: SupportSQLiteDatabase) {
                                        super.onOpen(db)
                                    }
                                }
                        )
                        .build()
            } else {
                // Room copies the file only when no database file exists yet, and its schema must
                // match the entities.
                Room.databaseBuilder(
                        context.applicationContext,
                        ContactDatabase::class.java,
                        "ContactDatabase"
                ).allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .createFromFile(File(dbFilePath))
                        .addCallback(
                                object : RoomDatabase.Callback() {
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                    }

                                    override fun onOpen(db: SupportSQLiteDatabase) {
                                        super.onOpen(db)
                                    }
                                }
                        )
                        .build()
            }
        }
    }
}

/*
 * Wraps a ContactDatabase in a singleton service and fills the Migrated_ tables from the contact
 * tables. newInstance deletes the stored ContactDatabase file, stores a fresh service in INSTANCE,
 * opens the database and then runs init. getInstance builds through newInstance only while
 * INSTANCE is null. Both log the readable and writable database versions, and reading them opens
 * the database if it is not yet open.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.content.Context
import com.fenbetec.socialinclusion.Utils.LogUtil

class ContactDbService {
    /**
     * Set by newInstance before init runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: ContactDatabase

    companion object {
        @Volatile
        private var INSTANCE: ContactDbService? = null

        /**
         * The lock is the companion object, so concurrent first calls see one another's assignment
         * to INSTANCE.
         */
        @Synchronized
        fun getInstance(context: Context, dbFilePath: String? = null): ContactDbService {
            if (INSTANCE == null) {
                INSTANCE = newInstance(
                    context,
                    dbFilePath
                )
                LogUtil.d(
                    "DB_DEBUG_contact",
                    "Readable: ${INSTANCE!!.database.openHelper.readableDatabase.version}"
                )
                LogUtil.d(
                    "DB_DEBUG_contact",
                    "Writable: ${INSTANCE!!.database.openHelper.writableDatabase.version}"
                )
            }
            return INSTANCE!!
        }

        fun newInstance(context: Context, dbFilePath: String? = null): ContactDbService {
            // Removing the file means the database is copied from its seed again when
            // ContactDatabase builds it.
            context.deleteDatabase("ContactDatabase")
            INSTANCE = ContactDbService()
            INSTANCE!!.database = ContactDatabase.invoke(
                context,
                dbFilePath
            )
            // Must follow the assignment of database, since init queries through it.
            INSTANCE!!.init()
            LogUtil.d(
                "DB_DEBUG_contact",
                "Readable: ${INSTANCE!!.database.openHelper.readableDatabase.version}"
            )
            LogUtil.d(
                "DB_DEBUG_contact",
                "Writable: ${INSTANCE!!.database.openHelper.writableDatabase.version}"
            )
            return INSTANCE!!
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun init() {
        // Each block runs only when its DAO read returns no rows, and copies the named columns
        // with INSERT ... SELECT through the writable database, outside the DAO.
        if (database.contactDaoService().getAllGeneralContact().isEmpty()) {
            database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_GeneralContact(Contact_ID,Contact_group_ID,Contact_desc_en," +
                    "Contact_desc_zh,Contact_detail,Sort_order) " +
                    "SELECT Contact_ID,Contact_group_ID,Contact_desc_en," +
                    "Contact_desc_zh,Contact_detail,Sort_order FROM generalContact;")
        }

        // Same pattern for contact groups, matched by column name.
        if (database.contactDaoService().getAllGeneralContactGroup().isEmpty()) {
            database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_GeneralContactGroup(Contact_group_ID,Contact_group_type,Contact_desc_en," +
                    "Contact_desc_zh,Sort_order) " +
                    "SELECT Contact_group_ID,Contact_group_type,Contact_desc_en," +
                    "Contact_desc_zh,Sort_order FROM generalContactGroup;")
        }

        // Same pattern for station contacts.
        if (database.contactDaoService().getAllStationContact().isEmpty()) {
            database.openHelper.writableDatabase.execSQL("INSERT INTO Migrated_StationContact(Station_ID,Contact_Number,Station_Name_EN," +
                    "Station_Name_TC,Line) " +
                    "SELECT Station_ID,Contact_Number,Station_Name_EN," +
                    "Station_Name_TC,Line FROM stationContact;")
        }
    }
}

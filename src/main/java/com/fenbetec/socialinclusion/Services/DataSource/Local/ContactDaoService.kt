/*
 * Declares the Room queries over the station contact, general contact and contact group tables.
 * Each method returns its whole result at once, which works on the main thread only because
 * ContactDatabase allows main-thread queries. Station rows are split by the last character of
 * station_name_tc, so getStationByLineName and getStationByStationID never return the same row.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.CommonContactModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralGroupModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel

@Dao
interface ContactDaoService {
    @Query("SELECT * FROM stationContact")
    fun getAllStationContact(): List<ContactStationModel>

    /**
     * LIKE lets callers pass wildcards in lineName; the fixed pattern keeps only rows whose
     * station_name_tc ends with that character, the line entries.
     */
    @Query("SELECT * FROM stationContact where line like :lineName and station_name_tc like '%綫'")
    fun getStationByLineName(lineName: String): List<ContactStationModel>

    /**
     * The complement of the line filter: rows ending with that character are excluded, and rows
     * with a null station_name_tc match neither query.
     */
    @Query("SELECT * FROM stationContact where station_id like :stationID and station_name_tc not like '%綫'")
    fun getStationByStationID(stationID: String): List<ContactStationModel>

    @Query("SELECT * FROM generalContact order by sort_order asc")
    fun getAllGeneralContact(): List<ContactGeneralModel>

    /**
     * SQLite table names ignore case, so this spelling reaches the same generalContactGroup table
     * that ContactDbService reads.
     */
    @Query("SELECT * FROM generalCOntactGroup order by sort_order asc")
    fun getAllGeneralContactGroup(): List<ContactGeneralGroupModel>

    /**
     * Reads the station table again, mapped to CommonContactModel and ordered by line_code.
     */
    @Query("SELECT * FROM stationContact order by line_code asc")
    fun getCommonContact(): List<CommonContactModel>

    /**
     * Distinct values come back in no guaranteed order.
     */
    @Query("SELECT distinct line from stationContact")
    fun getLineType(): List<String>

    @Transaction
    @Query("SELECT * FROM generalCOntactGroup order by sort_order asc")
    fun getCommonContact2(): Map<ContactGeneralGroupModel, List<ContactGeneralModel>>
}

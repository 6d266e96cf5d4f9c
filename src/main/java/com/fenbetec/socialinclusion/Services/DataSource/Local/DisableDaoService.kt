/*
 * Room queries over the Migrated_Disabled table and its Migrated_Disabled_Type lookup table, all
 * returning plain lists. Room runs them synchronously, which DisableDatabase allows on the main
 * thread.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import androidx.room.Dao
import androidx.room.Query
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledDataBaseModel
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledModel
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledTypeDataBaseModel

@Dao
interface DisableDaoService {

    @Query("select * from Migrated_Disabled ")
    fun getAllDisabled() : List<DisabledDataBaseModel>

    /**
     * Each row of the station joined with its type (Item_Code = Key), as the implementation runs it.
     */
    @Query("select * from Migrated_Disabled left join Migrated_Disabled_Type on `key` = Item_Code where `Station_No` = :stationId ")
    fun getStationDisabled(stationId:String) : List<DisabledModel>

    @Query("SELECT * FROM Migrated_Disabled_Type")
    fun getAllDisabledType() : List<DisabledTypeDataBaseModel>

    /**
     * The lift filter compares Key with 'lift' using =, which in SQLite is case-sensitive, so a
     * row keyed 'Lift' is not returned.
     */
    @Query("select * from Migrated_Disabled  where `Station_No` = :stationId and `Key`='lift'")
    fun getStationDisabledByLift(stationId:String) : List<DisabledDataBaseModel>
}

package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Local.DisableDaoService
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledDataBaseModel
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledModel
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledTypeDataBaseModel

/**
 * Repository class for handling operations related to disabled stations and facilities.
 *
 * The [DisableRepository] class provides access to the local data source for operations
 * related to disabled stations and facilities within the application. It delegates to a local
 * data access object (DAO) to retrieve information about disabled lifts and stations.
 *
 * @property disableDaoService A data access object (DAO) for interacting with local database operations related to disabled lifts and stations.
 */
class DisableRepository(private val disableDaoService: DisableDaoService) {

    /**
     * Retrieves all disabled records from the database.
     *
     * @return A list of [DisabledDataBaseModel] objects.
     */
    fun getAllDisabled(): List<DisabledDataBaseModel> {
        // None of these functions suspend, so every DAO call runs on the calling thread. Results
        // are passed through as the DAO returns them, with no caching or mapping.
        return disableDaoService.getAllDisabled()
    }

    /**
     * Retrieves all disabled types from the database.
     *
     * @return A list of [DisabledTypeDataBaseModel] objects, each representing a distinct disabled type.
     */
    fun getAllDisabledType(): List<DisabledTypeDataBaseModel> {
        return disableDaoService.getAllDisabledType()
    }

    /**
     * Retrieves the disabled facilities of a specified station, each with its type.
     *
     * @param stationId The ID of the station.
     * @return A list of [DisabledModel] objects for the station.
     */
    fun getStationDisabled(stationId: String): List<DisabledModel> {
        // Takes the same station ID as getStationDisabledByLift but returns every record joined
        // with its type. The lift variant returns only the lift records, without types.
        return disableDaoService.getStationDisabled(stationId)
    }

    /**
     * Retrieves a list of disabled lifts located at a specified station.
     *
     * @param stationId The ID of the station for which to retrieve lift information.
     * @return A list of [DisabledDataBaseModel] objects, each representing a specific disabled lift.
     */
    fun getStationDisabledByLift(stationId: String): List<DisabledDataBaseModel> {
        return disableDaoService.getStationDisabledByLift(stationId)
    }
}

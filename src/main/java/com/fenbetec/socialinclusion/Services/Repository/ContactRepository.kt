/*
 * Read-only pass-through over ContactDaoService for general contacts, station contacts, contact
 * groups, common contacts and line types. Each method returns the DAO's nullable list unchanged,
 * so callers must handle null as well as empty results; nothing is cached or filtered here.
 */
package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Local.ContactDaoService
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.CommonContactModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralGroupModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralModel
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel

class ContactRepository(private val contactDaoService: ContactDaoService) {


    fun getAllGeneralContact(): List<ContactGeneralModel>? {
        return contactDaoService.getAllGeneralContact()
    }

    fun getAllStationContact(): List<ContactStationModel>? {
        return contactDaoService.getAllStationContact()
    }

    fun getAllGeneralContactGroup(): List<ContactGeneralGroupModel>? {
        return contactDaoService.getAllGeneralContactGroup()
    }

    fun getCommonContact(): List<CommonContactModel>? {
        return contactDaoService.getCommonContact()
    }

    fun getStationByLineName(lineName: String): List<ContactStationModel>? {
        // The line name goes to the DAO as given, with no trimming or case change.
        return contactDaoService.getStationByLineName(lineName)
    }

    fun getStationByStationId(stationId: String): List<ContactStationModel>? {
        // Returns a list even though it looks up by ID, and calls the DAO's getStationByStationID
        // spelling.
        return contactDaoService.getStationByStationID(stationId)
    }

    fun getLineType(): List<String>? {
        return contactDaoService.getLineType()
    }
}

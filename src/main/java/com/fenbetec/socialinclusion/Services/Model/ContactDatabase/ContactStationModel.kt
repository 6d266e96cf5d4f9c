/*
 * Holds one station's contact number and line, with its name in two forms. stationID and line are
 * kept as strings.
 */
package com.fenbetec.socialinclusion.Services.Model.ContactDatabase

import android.content.Context

import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContactStationModel(
    val id: Int,
    val stationID: String?,
    val contactNumber: String?,
    val stationNameEN: String?,
    val stationNameTC: String?,
    val line: String?
) {
    override fun toString(): String {
        return "ContactStationModel(id=$id, stationID=$stationID, contactNumber=$contactNumber, stationNameEN=$stationNameEN, stationNameTC=$stationNameTC, line=$line)"
    }
    /**
     * Passes stationNameEN, then stationNameTC, with the context to StringUtil and returns its
     * result, possibly null.
     */
    fun getStationName(context: Context):String?{
        return StringUtil.getStringWithLocale(context,stationNameEN,stationNameTC)
    }
}

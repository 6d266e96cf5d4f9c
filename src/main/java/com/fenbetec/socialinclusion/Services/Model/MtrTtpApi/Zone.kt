/*
 * Holds one zone decoded by Gson, where each SerializedName key maps a JSON field onto its
 * property. Equality and hashing cover all four properties, and toString prints one labelled line
 * per property.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class Zone(

    @SerializedName("ID") val ID: String,
    @SerializedName("nameEN") val nameEN: String,
    @SerializedName("nameTC") val nameTC: String,
    @SerializedName("stationIDs") val stationIDs: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false

        if (ID != other.ID) return false
        if (nameEN != other.nameEN) return false
        if (nameTC != other.nameTC) return false
        // List equality is order-sensitive, so the same station IDs in a different order make two
        // zones unequal.
        return stationIDs == other.stationIDs
    }

    override fun hashCode(): Int {
        var result = ID.hashCode()
        result = 31 * result + nameEN.hashCode()
        result = 31 * result + nameTC.hashCode()
        result = 31 * result + stationIDs.hashCode()
        return result
    }

    override fun toString(): String {
        // Each line ends in a space and then a newline, so an ID of "1" gives "ID: 1 " followed by
        // a line break.
        val id = "ID: ${ID} \n"
        val nameEn = "nameEN: ${nameEN} \n"
        val nameTc = "nameTC: ${nameTC} \n"
        val stationIds = "stationIDs: ${stationIDs} \n"
        return id + nameEn + nameTc + stationIds
    }


}

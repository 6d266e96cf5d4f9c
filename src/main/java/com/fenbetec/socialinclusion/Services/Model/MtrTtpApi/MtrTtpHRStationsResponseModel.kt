/*
 * Maps the heavy rail lines and stations reply for Gson, exposing stations through a getter that
 * tags each one before returning the list. Equality, hashing and text output are written by hand
 * over the same four fields.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/*
*
* This is Kotlin version of MTRTTP Public API List Model
*
* Data class for Gson parsing
*
 */
data class MtrTtpHRStationsResponseModel(
    @SerializedName("lines")
    val lines: List<Line>,
    @SerializedName("stations")
    private val stationList: List<Station>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {
    // Every station returned is tagged as a heavy rail station
    val stations: List<Station>
        get() {
            // Tags the shared Station objects in place on every read, so the backing list holds
            // the tag afterwards too.
            for (station in stationList) station.stationType = "HRStation"
            return stationList
        }

    override fun toString(): String {
        var result = ""
        result = result + "lines: " + lines.toString() + " \n"
        // Reads the backing list directly, so printing never sets station types.
        result = result + "stations: " + stationList.toString() + " \n"
        result = result + "errorCode: " + errorCode + " \n"
        result = result + "errorMsg: " + errorMsg + " \n"
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MtrTtpHRStationsResponseModel) return false
        if (lines != other.lines) return false
        if (stationList != other.stationList) return false
        if (errorCode != other.errorCode) return false
        // Null-aware match of errorMsg: two nulls are equal, while null against a non-null value
        // is not.
        return !if (errorMsg != null) errorMsg != other.errorMsg else other.errorMsg != null
    }

    override fun hashCode(): Int {
        var result = lines.hashCode()
        result = 31 * result + stationList.hashCode()
        // A null code hashes as 0, in step with equals treating two nulls as equal.
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }
}

package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * The parsed list stays private so callers only reach it through the stations getter.
 */
data class MtrTtpLRStationsResponseModel(
    @SerializedName("lines")
    val lines: List<Line>,
    @SerializedName("stations")
    private val stationList: List<Station>,
    @SerializedName("zones")
    val zones: List<Zone>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {

    // Marks every station as a light rail station before handing the list out
    val stations: List<Station>
        get() {
            // Each call writes into the shared Station objects, so the type sticks after return; an
            // empty list passes through unchanged.
            stationList.forEach { station ->
                station.stationType = "LRStation"
            }
            return stationList
        }

    override fun toString(): String {
        var t = ""
        t += "lines: $lines \n"
        t += "stations: $stationList \n"
        t += "zones: $zones \n"
        t += "errorCode: $errorCode \n"
        t += "errorMsg: $errorMsg \n"
        return t
    }
}

package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * stations stays private so callers only reach the list through getStations.
 */
data class MtrTtpLRStationsResponseModel(
    @SerializedName("lines")
    val lines: List<Line>,
    @SerializedName("stations")
    private val stations: List<Station>,
    @SerializedName("zones")
    val zones: List<Zone>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {

    // Marks every station as a light rail station before handing the list out
    fun getStations(): List<Station> {
        // Each call writes into the shared Station objects, so the type sticks after return; an
        // empty list passes through unchanged.
        stations.forEach { station ->
            station.stationType = "LRStation"
        }
        return stations
    }

    override fun toString(): String {
        var t = ""
        t += "lines: $lines \n"
        t += "stations: $stations \n"
        t += "zones: $zones \n"
        t += "errorCode: $errorCode \n"
        t += "errorMsg: $errorMsg \n"
        return t
    }
}

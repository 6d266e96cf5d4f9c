/*
 * Wraps the station exits list that Gson reads from JSON alongside the base response's error
 * fields; toString writes three labelled lines, printing a null error value as the text null.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class MtrTtpStationExitsResponseModel(
    @SerializedName("stationExits")
    val stationExits: List<StationExit>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {

    override fun toString(): String {
        var t = ""
        t += "stationExits: $stationExits \n"
        t += "errorCode: $errorCode \n"
        t += "errorMsg: $errorMsg \n"
        return t
    }
}

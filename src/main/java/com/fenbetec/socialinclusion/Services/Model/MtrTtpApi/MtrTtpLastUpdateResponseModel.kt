/*
 * Holds a response that Gson fills from JSON by the serialized key names, keeping each update
 * entry as an unparsed String beside the error fields declared by the shared base response type.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class MtrTtpLastUpdateResponseModel(
    @SerializedName("HRStations")
    val hrStations: String,
    @SerializedName("LRStations")
    val lrStations: String,
    @SerializedName("MTRSignages")
    val mtrSignages: String,
    @SerializedName("Attractions")
    val attractions: String,
    @SerializedName("HRRoutes")
    val hrRoutes: String,
    @SerializedName("LRRoutes")
    val lrRoutes: String,
    @SerializedName("ExitInfo")
    val exitInfo: String,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {

    /**
     * Builds a readable dump by appending one label-value line per property, each ending in a
     * space and newline; a null error field prints as the word null.
     */
    override fun toString(): String {
        var t = ""
        t += "HRStations: $hrStations \n"
        t += "LRStations: $lrStations \n"
        t += "MTRSignages: $mtrSignages \n"
        t += "Attractions: $attractions \n"
        t += "HRRoutes: $hrRoutes \n"
        t += "LRRoutes: $lrRoutes \n"
        t += "ExitInfo: $exitInfo \n"
        t += "errorCode: $errorCode \n"
        t += "errorMsg: $errorMsg \n"
        return t
    }
}

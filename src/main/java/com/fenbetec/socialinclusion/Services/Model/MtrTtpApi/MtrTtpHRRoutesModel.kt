/*
 * Holds the Gson-mapped heavy rail route reply: error code and message, opening hours, first and
 * last train details, a remark, terms text and the route list.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys absent from the JSON
 * keep these values.
 */
data class MtrTtpHRRoutesModel(
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("errorMsg") var errorMsg: String? = null,
    @SerializedName("stationOpeningHours") var stationOpeningHours: String? = null,
    @SerializedName("firstTrain") var firstTrain: FirstTrain? = FirstTrain(),
    @SerializedName("lastTrain") var lastTrain: LastTrain? = LastTrain(),
    @SerializedName("firstLastTrainRemark") var firstLastTrainRemark: String? = null,
    @SerializedName("tnc") var tnc: String? = null,
    @SerializedName("routes") var routes: ArrayList<Routes> = arrayListOf()
)

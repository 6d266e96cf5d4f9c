/*
 * Holds the Gson-mapped light rail route reply: a numeric error code, message, fares, first and
 * last train details, a remark, terms text and the route list.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Defaulted parameters give a no-argument constructor, so missing keys keep these values.
 */
data class MtrTtpLRRoutesModel(
    @SerializedName("errorCode") var errorCode: Int? = null,
    @SerializedName("errorMsg") var errorMsg: String? = null,
    @SerializedName("fares") var fares: LRRouteFares? = LRRouteFares(),
    @SerializedName("firstTrain") var firstTrain: LRRouteFirstTrain? = LRRouteFirstTrain(),
    @SerializedName("lastTrain") var lastTrain: LRRouteLastTrain? = LRRouteLastTrain(),
    @SerializedName("firstLastTrainRemark") var firstLastTrainRemark: String? = null,
    @SerializedName("tnc") var tnc: String? = null,
    @SerializedName("routes") var routes: ArrayList<LRRouteRoutes> = arrayListOf()
)

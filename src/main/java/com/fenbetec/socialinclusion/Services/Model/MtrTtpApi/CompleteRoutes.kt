/*
 * Gson model of one route result: times, fare and remarks stay raw strings, with nested promotion
 * and path lists.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and absent JSON keys
 * keep null or empty lists.
 */
data class CompleteRoutes(

    @SerializedName("time")
    var time: String? = null,

    @SerializedName("walkingTime")
    var walkingTime: String? = null,

    @SerializedName("fare")
    var fare: String? = null,

    @SerializedName("routeRemark")
    var routeRemark: String? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("promotions")
    var promotions: ArrayList<CompleteRoutesPromotion> = arrayListOf(),

    @SerializedName("path")
    var path: ArrayList<ComplectePath> = arrayListOf()
)

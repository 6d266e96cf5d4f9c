/*
 * Gson-mapped record of nine nullable string properties read from matching JSON keys, such as
 * coordinate, stopType, routeType, time and url; all stay as raw strings with no parsing here, and
 * every property defaults to null, giving Kotlin a no-argument constructor.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class ComplectePath(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("coordinate")
        var coordinate: String? = null,
        @SerializedName("stopType")
        var stopType: String? = null,
        @SerializedName("routeType")
        var routeType: String? = null,
        @SerializedName("routeText")
        var routeText: String? = null,
        @SerializedName("sRouteText")
        var sRouteText: String? = null,
        @SerializedName("exit")
        var exit: String? = null,
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("url")
        var url: String? = null
)

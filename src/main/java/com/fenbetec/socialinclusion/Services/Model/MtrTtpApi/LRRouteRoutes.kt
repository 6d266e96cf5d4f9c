/*
 * Holds one light-rail route option parsed by Gson: its time, route name, number of interchange
 * stations, and a path of LRRoutePath entries.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so a path key absent from the JSON leaves an empty list.
 */
data class LRRouteRoutes (
        @SerializedName("time")
        var time: String? = null,

        @SerializedName("routeName")
        var routeName: String? = null,

        @SerializedName("interchangeStationsNo")
        var interchangeStationsNo: Int? = null,

        @SerializedName("path")
        var path: ArrayList<LRRoutePath> = ArrayList()
)

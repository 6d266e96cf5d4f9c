/*
 * Mirrors LRRouteFirstTrain field for field, holding the last-train time and its path, which stays
 * empty when absent.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LRRouteLastTrain (
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("path")
        var path: ArrayList<LRRoutePath> = arrayListOf()
)

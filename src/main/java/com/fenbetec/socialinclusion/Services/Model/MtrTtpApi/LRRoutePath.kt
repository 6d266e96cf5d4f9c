/*
 * One path element of an LR route as Gson reads it: an ID, linkType and time, plus a nested
 * LRRouteStep list.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LRRoutePath (
        @SerializedName("ID")
        var ID: String? = null,
        @SerializedName("linkType")
        var linkType: String? = null,
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("step")
        var step: ArrayList<LRRouteStep> = arrayListOf()
)

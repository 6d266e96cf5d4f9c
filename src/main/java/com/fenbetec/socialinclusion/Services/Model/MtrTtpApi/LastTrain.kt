/*
 * Holds last-train data from Gson: a time string plus interchange and link string lists.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both lists start empty, not null, when their keys are absent.
 */
data class LastTrain(
        @SerializedName("time")
        var time: String? = null,

        @SerializedName("interchange")
        var interchange: ArrayList<String> = ArrayList(),

        @SerializedName("links")
        var links: ArrayList<String> = ArrayList()
)

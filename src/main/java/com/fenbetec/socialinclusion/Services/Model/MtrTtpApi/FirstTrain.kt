/*
 * Gson maps a first-train JSON object onto this: a time string plus interchange and links string
 * lists.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FirstTrain (
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("interchange")
        var interchange: ArrayList<String> = arrayListOf(),
        @SerializedName("links")
        var links: ArrayList<String> = arrayListOf()
)

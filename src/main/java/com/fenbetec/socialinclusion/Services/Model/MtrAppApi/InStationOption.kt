/*
 * Pairs a nullable enable flag, which defaults to false, with an optional URL.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class InStationOption(
    @SerializedName("enable") var enable: Boolean? = false,
    @SerializedName("url") var url: String? = null,
)

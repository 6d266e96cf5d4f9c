/*
 * Carries one promotion message from JSON; msg is null when absent.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("msg")
    var msg: String? = null
    )

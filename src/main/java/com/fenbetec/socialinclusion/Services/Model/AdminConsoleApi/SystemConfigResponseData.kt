/*
 * Holds the countdown, buffer and ramp booking settings. Because every parameter has a default,
 * Kotlin generates a no-arg constructor, so Gson keeps these defaults for keys missing from the
 * response.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class SystemConfigResponseData(
        @SerializedName("countDownMaxMinutes") var countDownMaxMinutes: Int = 10,
        @SerializedName("customerBufferTime") var customerBufferTime: Int = 3,
        @SerializedName("rampCancelMinutes") var rampCancelMinutes: Int = 3,
        @SerializedName("rampLowerBookWindowMinutes") var rampLowerBookWindowMinutes: Int = 15,
        @SerializedName("rampUpperBookWindowMinutes") var rampUpperBookWindowMinutes: Int = 60,
        @SerializedName("returnCode") var returnCode: String? = null
)

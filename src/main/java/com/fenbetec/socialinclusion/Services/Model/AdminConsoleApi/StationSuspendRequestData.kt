/*
 * Request body for the station suspension query, sending the b2CToken and deviceId JSON keys; both
 * default to null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class StationSuspendRequestData (
    @SerializedName("b2CToken") var b2cToken: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null
)

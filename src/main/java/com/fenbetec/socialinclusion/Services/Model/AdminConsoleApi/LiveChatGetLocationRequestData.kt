/*
 * Request body with optional b2CToken and deviceId strings, both null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class LiveChatGetLocationRequestData(
    @SerializedName("b2CToken") var b2cToken: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null
)

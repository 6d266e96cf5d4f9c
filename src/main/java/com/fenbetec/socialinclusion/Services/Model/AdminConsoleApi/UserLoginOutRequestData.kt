/*
 * Carries the b2CToken and deviceId for logout, with the same shape as the login request.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserLoginOutRequestData(
    @SerializedName("b2CToken") var b2cToken: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null
)

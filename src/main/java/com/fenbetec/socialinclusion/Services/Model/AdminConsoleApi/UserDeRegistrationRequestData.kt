/*
 * Carries the b2CToken and deviceId sent for deregistration; each field stays null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserDeRegistrationRequestData(
   @SerializedName("b2CToken") var b2cToken: String? = null,
   @SerializedName("deviceId") var deviceId: String? = null
)

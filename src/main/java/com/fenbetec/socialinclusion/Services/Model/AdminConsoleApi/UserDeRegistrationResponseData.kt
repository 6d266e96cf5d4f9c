/*
 * Holds a deregistration reply; the JSON "id" key is read into the property named b2cToken.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserDeRegistrationResponseData(
    @SerializedName("id") var b2cToken: String? = null,
    @SerializedName("returnCode") var returnCode: String? = null
 )

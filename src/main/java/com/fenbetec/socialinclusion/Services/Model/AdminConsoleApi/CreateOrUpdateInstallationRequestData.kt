/*
 * Gson request body that sends an Installation object along with the b2CToken and device id; every
 * field is nullable and defaults to null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class CreateOrUpdateInstallationRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("installation")
    var installation: Installation? = null
)

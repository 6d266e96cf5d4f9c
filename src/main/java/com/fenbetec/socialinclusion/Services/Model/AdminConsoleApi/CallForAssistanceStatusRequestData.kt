/*
 * Gson request body that pairs the "b2CToken" key with a device id; both fields default to null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class CallForAssistanceStatusRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,
@SerializedName("deviceId")
var deviceId: String? = null


)

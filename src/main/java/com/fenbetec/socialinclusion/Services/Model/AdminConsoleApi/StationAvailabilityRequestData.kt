package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Request data model class
 * @property b2cToken        Token id for accessing back end services
 * @property deviceId        device id of user
 */
data class StationAvailabilityRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null
)

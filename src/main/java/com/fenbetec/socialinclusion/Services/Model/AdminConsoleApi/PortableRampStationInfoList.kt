/*
 * A Gson-mapped record keyed by an integer stationId, with nullable strings for car, door,
 * platform and other location.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * assignedPlatform and platform are separate keys, so both can hold different values at once.
 */
data class PortableRampStationInfoList (
        @SerializedName("stationId")
        var stationId: Int? = null,
        @SerializedName("assignedCar")
        var assignedCar: String? = null,
        @SerializedName("assignedDoor")
        var assignedDoor: String? = null,
        @SerializedName("assignedPlatform")
        var assignedPlatform: String? = null,
        @SerializedName("platform")
        var platform: String? = null,
        @SerializedName("otherLocation")
        var otherLocation: String? = null
)

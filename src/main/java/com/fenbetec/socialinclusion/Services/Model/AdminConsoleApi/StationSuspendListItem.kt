/*
 * One suspension entry: the JSON key stationName fills stationCode, and getIsSuspended matches
 * type against the requested service.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class StationSuspendListItem(
    @SerializedName("stationName") var stationCode: String? = null,
    @SerializedName("type") var type: Int = 0
)

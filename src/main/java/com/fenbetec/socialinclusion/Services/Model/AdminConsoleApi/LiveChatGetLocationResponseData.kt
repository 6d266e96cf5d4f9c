/*
 * Location lookup reply: a nullable return code plus a location list that is empty by default.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class LiveChatGetLocationResponseData(
    @SerializedName("returnCode") var returnCode: String? = null,
    @SerializedName("locations") var locations: ArrayList<LocationListItem> = arrayListOf<LocationListItem>()
)

/*
 * Gson response body: the "apimBookStatusList" array fills list, next to a returnCode string, and
 * both fields are nullable.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class CallForAssistanceStatusResponseData(
    @SerializedName("apimBookStatusList")
    var list: List<ApimBookStatusList>? = null,
    @SerializedName("returnCode")
    var returnCode: String? = null
)

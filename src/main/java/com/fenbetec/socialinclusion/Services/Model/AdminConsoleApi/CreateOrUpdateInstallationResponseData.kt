/*
 * Response body with installationId and returnCode strings; because every parameter has a default,
 * a key missing from the JSON leaves its field null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class CreateOrUpdateInstallationResponseData(
    @SerializedName("installationId")
    var installationId: String? = null,
    @SerializedName("returnCode")
    var returnCode: String? = null
)

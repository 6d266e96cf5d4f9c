package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Response data of the admin console user preferences update
 */
data class UserUpdatePreferencesResponseData(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("returnCode")
    var returnCode: String? = null
)

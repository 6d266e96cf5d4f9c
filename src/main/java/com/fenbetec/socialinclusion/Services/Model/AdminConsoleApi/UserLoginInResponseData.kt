/*
 * Holds a login reply with a nullable integer id and a nullable string returnCode.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserLoginInResponseData(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("returnCode") var returnCode: String? = null
)

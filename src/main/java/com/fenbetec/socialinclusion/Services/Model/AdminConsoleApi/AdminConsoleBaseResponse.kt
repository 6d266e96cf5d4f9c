/*
 * Gson-mapped response wrapper holding a typed payload together with an error code and error
 * message.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class AdminConsoleBaseResponse<T : Any>(
    @SerializedName("data") var data: T,
    @SerializedName("errorCode") var errorCode: String,
    @SerializedName("errorMsg") var errorMsg: String
)

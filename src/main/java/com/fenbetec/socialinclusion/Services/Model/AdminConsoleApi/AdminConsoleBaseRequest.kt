/*
 * Gson-mapped request wrapper pairing a hash string with one non-nullable typed payload.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class AdminConsoleBaseRequest<T : Any>(
    @SerializedName("hash") var hash: String,
    @SerializedName("data") var data: T
)

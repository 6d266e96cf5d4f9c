/*
 * Gson-mapped request wrapper holding a hash, two nullable picture files and a typed payload.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * T : Any rules out nullable payload types.
 */
data class AdminConsoleBaseFileRequest<T : Any>(
    @SerializedName("hash") var hash: String,
    @SerializedName("picture1") var picture1: File?,
    @SerializedName("picture2") var picture2: File?,
    @SerializedName("data") var data: T
)

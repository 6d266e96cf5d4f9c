/*
 * Gson-mapped installation record with id, push channel and platform strings, plus a tag list that
 * defaults to a new empty list.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class Installation(
    @SerializedName("installationId") var installationId: String,
    @SerializedName("pushChannel") var pushChannel: String,
    @SerializedName("platform") var platform: String,
    @SerializedName("tags") var tags: ArrayList<String> = arrayListOf<String>()
)

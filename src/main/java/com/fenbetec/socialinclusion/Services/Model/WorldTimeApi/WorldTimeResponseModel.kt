package com.fenbetec.socialinclusion.Services.Model.WorldTimeApi

import com.google.gson.annotations.SerializedName

/**
 * unixtime is in seconds since the epoch; null when the server leaves it out.
 */
data class WorldTimeResponseModel(
    @SerializedName("unixtime") val unixtime: Long? = null
)

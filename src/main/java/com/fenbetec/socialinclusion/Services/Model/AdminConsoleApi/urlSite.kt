package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * One entry of UrlData.urls; a missing "url" key leaves it null.
 */
data class urlSite(
    @SerializedName("url") var url: String? = null
)

/*
 * Gson model for one optional url, null unless the JSON supplies it.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class TrustedSites(
    @SerializedName(value = "url") var url: String? = null
)

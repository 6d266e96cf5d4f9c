/*
 * Gson-mapped response holding a list of TNewsBanner entries, a last-modify date string, and
 * optional error code and message fields.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class MtrAppTNewsBannerResponseModel(
        @SerializedName("TNewsBanner")
        val tNewsBanner: List<TNewsBanner>,
        @SerializedName("lastModifyDate")
        var lastModifyDate: String?,
        @SerializedName("errorCode")
        var errorCode: Int? = null,
        @SerializedName("errorMsg")
        var errorMsg: String? = null
)

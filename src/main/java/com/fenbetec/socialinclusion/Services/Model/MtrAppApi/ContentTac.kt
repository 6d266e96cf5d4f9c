/*
 * Gson model of a text entry with "contentTc" and "contentEn" variants and a "lastModifyDate"
 * string, which is kept as text and not parsed here.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContentTac (
    @SerializedName("contentTc")
    var contentTc: String,

    @SerializedName("contentEn")
    var contentEn: String,

    @SerializedName("lastModifyDate")
    var lastModifyDate: String
            ) {

    /**
     * Resolution is delegated entirely to StringUtil, with contentEn passed before contentTc.
     */
    fun getContent(context: Context) = StringUtil.getStringWithLocale(context, this.contentEn,
            this.contentTc)
}

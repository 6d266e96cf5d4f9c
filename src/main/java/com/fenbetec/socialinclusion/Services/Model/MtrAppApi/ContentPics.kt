/*
 * Gson model of one text entry kept in two variants plus a "lastModifyDate" string; getContent
 * leaves the choice between variants to StringUtil.getStringWithLocale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContentPics (
    @SerializedName("contentTc")
    var contentTc: String,

    @SerializedName("contentEn")
    var contentEn: String,

    @SerializedName("lastModifyDate")
    var lastModifyDate: String) {

    /**
     * contentEn is passed before contentTc, the same order ConfigTNewsBannerUrl uses for its URLs.
     */
    fun getContent(context: Context) = StringUtil.getStringWithLocale(context, this.contentEn,
        this.contentTc)
}

/*
 * Gson fills the four fields from the JSON keys named in the annotations. Both getters hand the
 * English field first and the Tc field second, with the caller's Context, to
 * StringUtil.getStringWithLocale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContentAbort (
    @SerializedName("titleTc")
    var titleTc: String,
    @SerializedName("titleEn")
    var titleEn: String,
    @SerializedName("contentTc")
    var contentTc: String,
    @SerializedName("contentEn")
    var contentEn: String,
){
    fun getTitleContent(context: Context) : String
    {
        return StringUtil.getStringWithLocale(context, titleEn, titleTc)
    }
    fun getContent(context: Context) : String
    {
        return StringUtil.getStringWithLocale(context, contentEn, contentTc)
    }
}

/*
 * Gson maps the Tc and English title and body text, a lastModifyDate string and a nested
 * ContentTnc. The title and body getters pass English first and Tc second to
 * StringUtil.getStringWithLocale. The two terms getters delegate to the ContentTnc, so the choice
 * of terms text and URL is made there.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

 data class ContentBlackList (
    @SerializedName("titleTc")
    var titleTc: String,
    @SerializedName("titleEn")
    var titleEn: String,
    @SerializedName("lastModifyDate")
    var lastModifyDate: String,
    @SerializedName("contentTc")
    var contentTc: String,
    @SerializedName("contentEn")
    var contentEn: String,
    @SerializedName("tnc")
    var tnc : ContentTnc
){
    fun getTitleContent(context: Context) : String
    {
        return StringUtil.getStringWithLocale(context,titleEn,titleTc)
    }
    fun getContent(context: Context) : String
    {
        return StringUtil.getStringWithLocale(context,contentEn,contentTc)
    }
    fun getTncContent(context: Context) : String
    {
        return tnc.getTnc(context)
    }
    fun getTncURLContent(context: Context) : String
    {
        return tnc.getTncURL(context)
    }
}

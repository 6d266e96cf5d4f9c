/*
 * Holds terms text and a terms URL parsed by Gson, each in En and Tc forms. Each getter resolves
 * one pair through StringUtil.getStringWithLocale for the given Context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContentTnc (
    @SerializedName(value = "textTc") var textTc: String,
    @SerializedName(value = "textEn") var textEn: String,
    @SerializedName(value = "urlTc") var urlTc: String,
    @SerializedName(value = "urlEn") var urlEn: String
    ) {
    fun getTnc(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = textEn, tcString = textTc)
    }
    /**
     * Resolves the URL pair, not the text.
     */
    fun getTncURL(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = urlEn, tcString = urlTc)
    }
}

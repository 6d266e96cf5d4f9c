/*
 * Holds a Gson-parsed rejection notice, with the title and body each kept in En and Tc forms. Both
 * getters pass one pair to StringUtil.getStringWithLocale, which chooses the string for the given
 * Context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

@Suppress("PropertyName")
data class ContentRejected (
    @SerializedName(value = "titleTc") var titleTc: String,
    @SerializedName(value = "titleEn") var titleEn: String,
    @SerializedName(value = "contentTc") var contentTc: String,
    @SerializedName(value = "contentEn") var contentEn: String
) {
    /**
     * Uses only the title pair.
     */
    fun getTitleContent(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = titleEn, tcString = titleTc)
    }

    fun getContent(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = contentEn, tcString = contentTc)
    }
}

/*
 * Holds a Gson-parsed suspension message in En and Tc forms. getContent hands both, with the
 * Context, to StringUtil.getStringWithLocale, which decides which one is returned.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContentSuspend (
    @SerializedName(value = "contentTc") var contentTc: String,
    @SerializedName(value = "contentEn") var contentEn: String
) {
    fun getContent(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = contentEn, tcString = contentTc)
    }
}

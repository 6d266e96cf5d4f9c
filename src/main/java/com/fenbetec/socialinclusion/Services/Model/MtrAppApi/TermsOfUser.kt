/*
 * Holds a terms URL pair parsed by Gson. Both fields are nullable, so a missing key leaves null,
 * and getContent passes them unchecked to StringUtil.getStringWithLocale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

@Suppress("PropertyName")
data class TermsOfUser(
    @SerializedName(value = "urlTc") var urlTc: String?,
    @SerializedName(value = "urlEn") var urlEn: String?
) {
    fun getContent(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = urlEn, tcString = urlTc)
    }
}

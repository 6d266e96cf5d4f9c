/*
 * Gson-mapped website link of the contact-us content; unlike the other entries, it picks its name
 * straight from LocaleUtil instead of going through StringUtil.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil

data class MtrAppContentContactUsWebsite(
    @SerializedName("nameTc")
    var nameTc:String,
    @SerializedName("nameEn")
    var nameEn:String,
    @SerializedName("icon")
    var icon:String,
    @SerializedName("url")
    var url:String
) {
    fun getName(context: Context) : String {
        // Example: when the current locale is LOCALE_CODE.ZH the result is nameTc, and any other
        // locale, including ones not listed here, falls through to nameEn.
        return when(LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                nameTc
            }
            else -> {
                nameEn
            }
        }
    }
}

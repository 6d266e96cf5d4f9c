/*
 * Immutable Gson-mapped location type with a type key and English and Chinese labels; getContent
 * returns the label for the current locale.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil.Companion.LOCALE_CODE

data class LocationType(
    @SerializedName("type") val type: String,
    @SerializedName("nameEN") val nameEN: String,
    @SerializedName("nameTC") val nameTC: String,
) {
    fun getContent(context: Context): String {
        // Only LOCALE_CODE.ZH yields nameTC; any other locale falls back to nameEN.
        return when (LocaleUtil.getCurrentLocale(context)) {
            LOCALE_CODE.ZH -> this.nameTC
            else -> this.nameEN
        }
    }
}

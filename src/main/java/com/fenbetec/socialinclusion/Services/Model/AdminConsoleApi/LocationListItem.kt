/*
 * Gson-mapped location node holding a code, a rank, English and Chinese names and child nodes of
 * the same type, so locations nest as a tree.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil.Companion.LOCALE_CODE

data class LocationListItem(
    @SerializedName("code") var code: Int? = null,
    @SerializedName("nameTC") var nameTC: String,
    @SerializedName("nameEN") var nameEN: String,
    @SerializedName("children") var children: ArrayList<LocationListItem> = ArrayList(),
    @SerializedName("rank") var rank: Int? = null
) {

    fun getName(context: Context) : String {
        // Picks nameTC when the current locale is ZH and nameEN for every other locale.
        return when(LocaleUtil.getCurrentLocale(context)) {
            LOCALE_CODE.ZH -> nameTC
            else -> nameEN
        }
    }
}

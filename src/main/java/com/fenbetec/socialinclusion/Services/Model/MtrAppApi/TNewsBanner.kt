/*
 * Gson-mapped banner entry with a bannerType number and two title strings; getTitle passes the
 * Context and both titles to StringUtil.getStringWithLocale, whose choice decides the returned,
 * possibly null, title.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class TNewsBanner(
        @SerializedName("bannerType")
        var bannerType: Int? = null,
        @SerializedName("titleEN")
        var titleEN: String? = null,
        @SerializedName("titleTC")
        var titleTC: String? = null
) {
    fun getTitle(context: Context) : String? {
        return StringUtil.getStringWithLocale(context, titleEN, titleTC)
    }
}

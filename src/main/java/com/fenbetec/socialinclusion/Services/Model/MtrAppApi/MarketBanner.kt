/*
 * Carries one banner entry parsed from JSON via Gson; getTitle and getUrl pass its English and TC
 * title or link to StringUtil together with a Context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

/**
 * All parameters have defaults, so Kotlin also generates a no-arg constructor; a key absent from
 * the JSON keeps its default (ID and rank -1), while an explicit JSON null sets null.
 */
data class MarketBanner (
    @SerializedName("ID")
    var ID: Int? = -1,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("titleEN")
    var titleEN: String? = null,

    @SerializedName("titleTC")
    var titleTC: String? = null,

    @SerializedName("urlEN")
    var urlEN: String? = null,

    @SerializedName("urlTC")
    var urlTC: String? = null,

    @SerializedName("bgColor")
    var bgColor: String? = null,

    @SerializedName("rank")
    var rank: Long? = -1,

    @SerializedName("lastUpdate")
    var lastUpdate: String? = null
) {
    fun getTitle(context: Context): String {
        return StringUtil.getStringWithLocale(context, titleEN, titleTC)
    }
    fun getUrl(context: Context): String {
        return StringUtil.getStringWithLocale(context, urlEN, urlTC)
    }
}

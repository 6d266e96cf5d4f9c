/*
 * Read-only Gson model with a published value, a beta flag, a validity window kept as raw strings,
 * and a URL pair resolved per Context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class PwDControl(
    @SerializedName(value = "published") val published: String,
    @SerializedName(value = "beta") val beta: Boolean,
    @SerializedName(value = "validStartDateTime") val validStartDateTime: String,
    @SerializedName(value = "validEndDateTime") val validEndDateTime: String,
    @SerializedName(value = "urlTC") val urlTC: String,
    @SerializedName(value = "urlEN") val urlEN: String
) {
    /**
     * Reads the keys urlTC and urlEN, spelled unlike urlTc and urlEn in other models. Gson matches
     * names case-sensitively.
     */
    fun getUrl(context: Context): String {
        return StringUtil.getStringWithLocale(context = context, enString = urlEN, tcString = urlTC)
    }
}

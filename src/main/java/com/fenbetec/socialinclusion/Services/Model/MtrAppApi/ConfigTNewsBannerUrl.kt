/*
 * Gson model for one banner's two nullable URL variants, which getUrl hands to
 * StringUtil.getStringWithLocale along with the caller's context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ConfigTNewsBannerUrl (
    @SerializedName("urlEN")
    var urlEN: String? = null,

    @SerializedName("urlTC")
    var urlTC: String? = null) {

    /**
     * Argument order matters: urlEN goes before urlTC, as in the other getters.
     */
    fun getUrl(context: Context) = StringUtil.getStringWithLocale(context, this.urlEN,
        this.urlTC)
}

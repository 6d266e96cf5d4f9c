/*
 * Gson-mapped response carrying marketing banners and their last modify date, with an optional
 * error code and message that stay null when the constructor call omits them.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class MtrAppMarketBannerResponseModel(
    @SerializedName("MarketingBanner")
    val marketBanners:List<MarketBanner>,
    @SerializedName("lastModifyDate")
    var lastModifyDate:String?,
    @SerializedName("errorCode")
    var errorCode:Int? = null,
    @SerializedName("errorMsg")
    var errorMsg:String? = null
) {
    companion object {
        /**
         * Builds a placeholder response with an empty banner list and an errorCode of 0 instead of
         * the null defaults.
         */
        fun getDummy():MtrAppMarketBannerResponseModel{
            return MtrAppMarketBannerResponseModel(listOf<MarketBanner>(), "", 0, "")
        }
    }
}

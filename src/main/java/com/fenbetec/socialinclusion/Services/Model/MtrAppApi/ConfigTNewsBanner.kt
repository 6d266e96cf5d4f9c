/*
 * Gson model holding the "typhoon" and "alert" banner entries, each a ConfigTNewsBannerUrl that
 * resolves its own URL.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class ConfigTNewsBanner (
    @SerializedName("typhoon")
    val typhoonBannerUrl: ConfigTNewsBannerUrl,

    @SerializedName("alert")
    val alertBannerUrl: ConfigTNewsBannerUrl)

/*
 * Gson model of a route promotion; the Kotlin property fare is filled from the JSON key discount.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class CompleteRoutesPromotion(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("discount")
    var fare: String? = null
)

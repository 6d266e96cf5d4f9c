/*
 * Models the content API reply: a contact-us list plus single terms, pictures, ramp-status and
 * blacklist sections, none nullable or defaulted, so each must be supplied.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class MtrAppContentApiResponseModel (
    @SerializedName("contactUs")
    val contactUs: List<MtrAppContentContactUs>,

    @SerializedName("tac")
    val tac: ContentTac,

    @SerializedName("pics")
    val pics: ContentPics,

    @SerializedName("rampStatus")
    val rampStatus: ContentRampStatus,

    @SerializedName("blacklist")
    val blacklist: ContentBlackList
)

package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

/**
 * The error fields here are nullable Ints, unlike MtrAppBaseResponseModel's Strings; this class
 * does not extend it.
 */
data class MtrAppConfigApiResponseModel (
    @SerializedName("forceUpdate")
    val forceUpdate: ForceUpdate,

    @SerializedName("TNewsBanner")
    val TNewsBanner: ConfigTNewsBanner,

    @SerializedName("InStation")
    val InStation: InStation,

    @SerializedName("MTRMap")
    val MTRMap: MTRMap,

    @SerializedName("FastExit")
    val FastExit: FastExit,

    @SerializedName("lastModifyDate")
    var lastModifyDate: String?,

    @SerializedName("errorCode")
    var errorCode: Int? = null,

    @SerializedName("errorMsg")
    var errorMsg: String? = null
)

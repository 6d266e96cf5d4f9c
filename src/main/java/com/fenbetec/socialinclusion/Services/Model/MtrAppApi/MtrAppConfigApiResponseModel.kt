/*
 * Models the config API reply as named sections plus a trusted-site list, a last-modified date and
 * an optional error code and message.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class MtrAppConfigApiResponseModel (
    @SerializedName("forceUpdate")
    val forceUpdate: ForceUpdate,

    @SerializedName("TNewsBanner")
    val tNewsBanner: ConfigTNewsBanner,

    @SerializedName("InStation")
    val inStation: InStation,

    @SerializedName("MTRMap")
    val mtrMap: MTRMap,

    @SerializedName("FastExit")
    val fastExit: FastExit,

    // Sites the in-app web view may open; any other address gets the error page
    @SerializedName("trustedSites")
    val trustedSites: List<TrustedSites>,

    @SerializedName("lastModifyDate")
    var lastModifyDate: String?,

    @SerializedName("errorCode")
    var errorCode: Int? = null,

    @SerializedName("errorMsg")
    var errorMsg: String? = null
)

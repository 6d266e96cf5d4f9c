/*
 * Holds one route entry read by Gson; absent routeIndex and routeName stay null, absent time and
 * InterchangeCounts read 0.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class RoutesTemp(
    @SerializedName("routeIndex")
    var routeIndex: Int? = null,
    @SerializedName("time")
    var time: Int = 0,
    @SerializedName("InterchangeCounts")
    var InterchangeCounts: Int = 0,
    @SerializedName("routeName")
    var routeName: String? = null
){

}

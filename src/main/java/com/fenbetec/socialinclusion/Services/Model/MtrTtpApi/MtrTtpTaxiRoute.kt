/*
 * Describes one taxi route entry from JSON: its label, stop and route types, the exit it uses and
 * its providers, all nullable strings.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class MtrTtpTaxiRoute(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("stopType")
    var stopType: String? = null,
    @SerializedName("routeType")
    var routeType: String? = null,
    @SerializedName("exit")
    var exit: String? = null,
    @SerializedName("providers")
    var providers: String? = null
    )

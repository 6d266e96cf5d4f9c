/*
 * Holds a JSON response read through Gson: each property is bound to the key named in its
 * SerializedName annotation, so a Kotlin property can be renamed without changing the JSON key it
 * reads.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property has a default, so the class can be built with no arguments; routes starts as an
 * empty list rather than null.
 */
data class MtrTtpCompleteRouteModel(
    @SerializedName("oLabel") var oLabel: String? = null,
    @SerializedName("dLabel") var dLabel: String? = null,
    @SerializedName("oCoordinate") var oCoordinate: String? = null,
    @SerializedName("dCoordinate") var dCoordinate: String? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("remarkNonMTR") var remarkNonMTR: String? = null,
    @SerializedName("tnc") var tnc: String? = null,
    @SerializedName("existTaxiRoute") var existTaxiRoute: Boolean? = null,
    @SerializedName("existMTRRoute") var existMTRRoute: Boolean? = null,
    @SerializedName("routes") var routes: ArrayList<CompleteRoutes> = arrayListOf(),
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("errorMsg") var errorMsg: String? = null
)

/*
 * Gson-mapped holder of four nullable strings under the octopusAdult, octopusConcession, sjAdult
 * and sjConcession keys; every property defaults to null, so absent keys leave nulls.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class AEL(
        @SerializedName("octopusAdult")
        var octopusAdult: String? = null,
        @SerializedName("octopusConcession")
        var octopusConcession: String? = null,
        @SerializedName("sjAdult")
        var sjAdult: String? = null,
        @SerializedName("sjConcession")
        var sjConcession: String? = null
)

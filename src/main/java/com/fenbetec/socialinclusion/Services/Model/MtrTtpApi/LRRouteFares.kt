/*
 * Holds the fares of an LR route as Gson reads them, in two sets, octopus and sj, each split into
 * adult, child, elderly, Pwd and student values.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Every fare stays a nullable String, so a key missing from the JSON leaves null and callers must
 * parse any number themselves.
 */
data class LRRouteFares (
        @SerializedName("octopusAdult")
        var octopusAdult: String? = null,
        @SerializedName("octopusConcessionChild")
        var octopusConcessionChild: String? = null,
        @SerializedName("octopusConcessionElderly")
        var octopusConcessionElderly: String? = null,
        @SerializedName("octopusConcessionPwd")
        var octopusConcessionPwd: String? = null,
        @SerializedName("octopusStudent")
        var octopusStudent: String? = null,
        @SerializedName("sjAdult")
        var sjAdult: String? = null,
        @SerializedName("sjConcessionElderly")
        var sjConcessionElderly: String? = null,
        @SerializedName("sjConcessionChild")
        var sjConcessionChild: String? = null,
        @SerializedName("sjConcessionPwd")
        var sjConcessionPwd: String? = null,
        @SerializedName("sjStudent")
        var sjStudent: String? = null
)

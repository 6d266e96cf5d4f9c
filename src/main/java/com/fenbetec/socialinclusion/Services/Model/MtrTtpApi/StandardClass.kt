/*
 * Holds fare values that Gson parses from JSON, with one nullable string per passenger category in
 * two parallel groups, prefixed octopus and sj.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null; values stay
 * strings, so callers parse any numbers.
 */
data class StandardClass (
        @SerializedName("octopusAdult")
        var octopusAdult: String?= null,
        @SerializedName("octopusConcessionChild")
        var octopusConcessionChild: String?= null,
        @SerializedName("octopusConcessionElderly")
        var octopusConcessionElderly: String?= null,
        @SerializedName("octopusConcessionPwd")
        var octopusConcessionPwd: String?= null,
        @SerializedName("octopusStudent")
        var octopusStudent: String?= null,
        @SerializedName("sjAdult")
        var sjAdult: String?= null,
        @SerializedName("sjConcessionChild")
        var sjConcessionChild: String?= null,
        @SerializedName("sjConcessionElderly")
        var sjConcessionElderly: String?= null,
        @SerializedName("sjConcessionPwd")
        var sjConcessionPwd: String?= null,
        @SerializedName("sjStudent")
        var sjStudent: String?= null
)

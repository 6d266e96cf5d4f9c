/*
 * Gson model of first-class fares, with one nullable string per ticket type and rider group: the
 * octopus and sj families each split into adult, concession child, concession elderly, concession
 * pwd and student.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Values stay raw strings, so callers do any number parsing or formatting; absent keys stay null.
 */
data class FirstClass(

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

    @SerializedName("sjConcessionChild")
    var sjConcessionChild: String? = null,

    @SerializedName("sjConcessionElderly")
    var sjConcessionElderly: String? = null,

    @SerializedName("sjConcessionPwd")
    var sjConcessionPwd: String? = null,

    @SerializedName("sjStudent")
    var sjStudent: String? = null
)

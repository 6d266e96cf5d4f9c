/*
 * Gson model grouping fare tables by class.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Absent class keys leave fresh empty objects, except AEL, which stays null.
 */
data class Fares(

    @SerializedName("AEL")
    var AEL: AEL? = null,

    @SerializedName("standardClass")
    var standardClass: StandardClass? = StandardClass(),

    @SerializedName("firstClass")
    var mtrTtpFirstClass: FirstClass? = FirstClass()
)

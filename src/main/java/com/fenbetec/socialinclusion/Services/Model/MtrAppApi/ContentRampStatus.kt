/*
 * Groups the texts for several ramp request outcomes under one Gson-mapped object. Each getter
 * forwards the Context to the nested object's own getter. abort, rejected and suspend are declared
 * non-null and are used directly, while otherLocation and termsOfUse may be absent and have
 * fallbacks.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.R

data class ContentRampStatus (
    @SerializedName ("abort")
    var abort: ContentAbort,
    @SerializedName ("rejected")
    var rejected: ContentRejected,
    @SerializedName ("suspend")
    var suspend: ContentSuspend,
    @SerializedName ("otherLocation")
    var otherLocation: OtherLocation?,
    @SerializedName ("termsOfUse")
    var termsOfUse: TermsOfUser?,
    @SerializedName ("lastModifyDate")
    var lastModifyDate: String,
){
    fun getAbortTitle(context: Context): String{
        return abort.getTitleContent(context)
    }
    fun getAbortContent(context: Context): String{
        return abort.getContent(context)
    }
    fun getRejectedTitle(context: Context): String{
        return rejected.getTitleContent(context)
    }
    fun getRejectedContent(context: Context): String{
        return rejected.getContent(context)
    }
    fun getSuspendContent(context: Context): String{
        return suspend.getContent(context)
    }
    fun getOtherLocation(context: Context): String{
        // When the response has no otherLocation, the text comes from the ramp_other_replace
        // string resource instead.
        return if (otherLocation == null) context.getString(R.string.ramp_other_replace) else otherLocation!!.getContent(context)
    }

    fun getTermsOfUse(context: Context): String{
        // A missing termsOfUse yields an empty string rather than null.
        return termsOfUse?.getContent(context)?: ""
    }
}

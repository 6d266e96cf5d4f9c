/*
 * Gson-mapped address entry of the contact-us content, each field bound to its SerializedName key,
 * with a display name chosen for the context's locale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class MtrAppContentContactUsAddress(
    @SerializedName("icon")
    var icon:String,
    @SerializedName("nameTc")
    var nameTc:String,
    @SerializedName("nameEn")
    var nameEn:String,
    @SerializedName("latitude")
    var latitude:String,
    @SerializedName("longitude")
    var longitude:String
) {
    /**
     * StringUtil picks between the two names for the given context; nameEn is passed first and
     * nameTc second.
     */
    fun getName(context: Context) : String {
        return StringUtil.getStringWithLocale(context, nameEn, nameTc)
    }
}

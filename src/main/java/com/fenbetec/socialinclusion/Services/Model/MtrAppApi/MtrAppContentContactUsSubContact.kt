/*
 * Gson-mapped sub-contact nested under a contact entry, with the same name, tel and icon keys as
 * its parent but no further nesting.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class MtrAppContentContactUsSubContact(
    @SerializedName("nameTc")
    var nameTc:String,
    @SerializedName("nameEn")
    var nameEn:String,
    @SerializedName("tel")
    var tel:String,
    @SerializedName("icon")
    var icon:String
) {
    /**
     * Leaves the choice between nameEn and nameTc to StringUtil, using the context.
     */
    fun getName(context: Context) : String {
        return StringUtil.getStringWithLocale(context, nameEn, nameTc)
    }
}

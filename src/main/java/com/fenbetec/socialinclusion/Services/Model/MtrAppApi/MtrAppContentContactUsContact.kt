/*
 * Gson-mapped contact entry holding a phone number, an icon and a nested list of sub-contacts,
 * with a display name chosen for the context's locale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class MtrAppContentContactUsContact(
    @SerializedName("nameTc")
    var nameTc:String,
    @SerializedName("nameEn")
    var nameEn:String,
    @SerializedName("tel")
    var tel:String,
    @SerializedName("icon")
    var icon:String,
    @SerializedName("subContact")
    var subContact:List<MtrAppContentContactUsSubContact>
) {
    /**
     * Passes nameEn then nameTc to StringUtil with the context, in the same way as the address and
     * sub-contact models.
     */
    fun getName(context: Context) : String {
        return StringUtil.getStringWithLocale(context, nameEn, nameTc)
    }
}

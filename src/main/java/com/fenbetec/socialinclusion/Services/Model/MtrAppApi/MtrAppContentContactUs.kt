/*
 * Describes one contact-us group with TC and English names and lists of contacts, addresses and
 * websites; getGroupName resolves the name for a Context.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class MtrAppContentContactUs (
    @SerializedName("groupNameTc")
    var groupNameTc: String,
    @SerializedName("groupNameEn")
    var groupNameEn: String,
    @SerializedName("contact")
    var contact: List<MtrAppContentContactUsContact>,
    @SerializedName("address")
    var address: List<MtrAppContentContactUsAddress>,
    @SerializedName("website")
    var website: List<MtrAppContentContactUsWebsite>
) {
    /**
     * Passes English before TC to StringUtil, the same argument order MarketBanner uses.
     */
    fun getGroupName(context: Context): String {
        return StringUtil.getStringWithLocale(context, groupNameEn, groupNameTc)
    }
}

/*
 * Holds one contact joined with its group's fields, each text in an English and a Chinese form.
 * The getters pass each pair to StringUtil with a Context, so the text is resolved only when a
 * caller supplies one.
 */
package com.fenbetec.socialinclusion.Services.Model.ContactDatabase

import android.content.Context

import com.fenbetec.socialinclusion.Utils.StringUtil

data class CommonContactModel(
    val contactGroupID: Int?,
    val contactGroupType: Int?,
    val contactGroupDescEn: String?,
    val contactGroupDescZh: String?,
    val contactDescEn: String?,
    val contactDescZh: String?,
    val contactDetail: String?
) {
    /**
     * Lists every constructor field in declaration order. A null field prints as null.
     */
    override fun toString(): String {
        return "CommonContactModel(contactGroupID=$contactGroupID, contactGroupType=$contactGroupType, contactGroupDescEn=$contactGroupDescEn, contactGroupDescZh=$contactGroupDescZh, contactDescEn=$contactDescEn, contactDescZh=$contactDescZh, contactDetail=$contactDetail)"
    }

    fun getContactGroupDesc(context: Context):String?{
        return StringUtil.getStringWithLocale(context,contactGroupDescEn,contactGroupDescZh)
    }
    fun getContactDesc(context: Context):String?{
            return StringUtil.getStringWithLocale(context,contactDescEn,contactDescZh)
    }
}

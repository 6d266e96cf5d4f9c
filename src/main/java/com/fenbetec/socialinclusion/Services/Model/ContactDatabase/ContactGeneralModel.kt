/*
 * Holds one contact entry that links to its group through contactGroupID, with a detail text and a
 * sort order. getContactDesc hands the English and Chinese descriptions to StringUtil for the
 * given Context.
 */
package com.fenbetec.socialinclusion.Services.Model.ContactDatabase

import android.content.Context

import com.fenbetec.socialinclusion.Utils.StringUtil

data class ContactGeneralModel(
    val id: Int,
    val contactID: Int?,
    val contactGroupID: Int?,
    val contactDescEn: String?,
    val contactDescZh: String?,
    val contactDetail: String?,
    val sortOrder: Int?
) {
    override fun toString(): String {
        return "ContactGeneralModel(id=$id, contactID=$contactID, contactGroupID=$contactGroupID, contactDescEn=$contactDescEn, contactDescZh=$contactDescZh, contactDetail=$contactDetail, sortOrder=$sortOrder)"
    }

    /**
     * Returns whatever StringUtil gives back, which may be null.
     */
    fun getContactDesc(context: Context):String?{
        return StringUtil.getStringWithLocale(context, contactDescEn, contactDescZh)
    }
}

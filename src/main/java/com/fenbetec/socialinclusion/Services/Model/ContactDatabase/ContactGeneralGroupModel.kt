/*
 * Holds one contact group row: a non-null id, nullable group identifiers, two descriptions and a
 * sort order. Unlike the other contact models, it has no Context-based getter.
 */
package com.fenbetec.socialinclusion.Services.Model.ContactDatabase

data class ContactGeneralGroupModel(
    val id: Int,
    val contactGroupID: Int?,
    val contactGroupType: Int?,
    val contactDescEn: String?,
    val contactDescZh: String?,
    val sortOrder: Int?
) {
    override fun toString(): String {
        return "ContactGeneralGroupModel(id=$id, contactGroupID=$contactGroupID, contactGroupType=$contactGroupType, contactDescEn=$contactDescEn, contactDescZh=$contactDescZh, sortOrder=$sortOrder)"
    }
}

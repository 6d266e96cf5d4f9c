/*
 * Holds three optional text fields for an interchange, all nullable and mutable, with equality and
 * hashing over each of them.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

data class lrInterchange(
    var lineID: String? = null,
    var linkText: String? = null,
    var towardsStationName: String? = null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is lrInterchange) return false

        if (lineID != other.lineID) return false
        if (linkText != other.linkText) return false
        return towardsStationName == other.towardsStationName
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an all-null instance hashes to 0, while lineID "A" (hash 65)
        // alone gives 65·31·31 = 62465.
        var result = lineID?.hashCode() ?: 0
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (towardsStationName?.hashCode() ?: 0)
        return result
    }
}

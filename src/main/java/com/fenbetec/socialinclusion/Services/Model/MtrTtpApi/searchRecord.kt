/*
 * Records a start and end station, each with an MtrStationType, as four nullable mutable fields
 * that are compared and hashed together.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.fenbetec.socialinclusion.Utils.MtrStationType

data class searchRecord(
    var startStation: String? = null,
    var startType: MtrStationType? = null,
    var endStation: String? = null,
    var endType: MtrStationType? = null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is searchRecord) return false

        if (startStation != other.startStation) return false
        // Two records match only when both names and both types agree, where two nulls count as
        // equal.
        if (startType != other.startType) return false
        if (endStation != other.endStation) return false
        return endType == other.endType
    }

    override fun hashCode(): Int {
        // Because every field is var, changing one after the record is stored in a hash-based
        // collection changes its hash, and the record can no longer be found there.
        var result = startStation?.hashCode() ?: 0
        result = 31 * result + (startType?.hashCode() ?: 0)
        result = 31 * result + (endStation?.hashCode() ?: 0)
        result = 31 * result + (endType?.hashCode() ?: 0)
        return result
    }
}

/*
 * Wraps a mutable list of searchRecord values, and equality and hashing delegate to that list, so
 * order and duplicates both matter.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import java.util.ArrayList

data class searchRecordList(
    var searchRecordList : ArrayList<searchRecord> = arrayListOf()
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is searchRecordList) return false
        if (searchRecordList != other.searchRecordList) return false
        return true
    }

    override fun hashCode(): Int {
        return searchRecordList.hashCode()
    }
}

/*
 * Holds one leg of a route: names, line identifiers, display fields, optional sub-stations and
 * text contents, all mutable and with defaults. Equality compares every one of the fifteen
 * properties, and hashCode folds the same set in the same order with a multiplier of 31, so equal
 * instances always hash alike.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import java.util.ArrayList

data class subRoute(
    var startName: String? = null,
    var endName: String = "",
    var lineName: String? = null,
    var lineId: Int? = 0,
    var lineIds: ArrayList<String> = arrayListOf(),
    var isExpanded: Boolean = false,
    var routeType: String = "MTR",
    var cardType: String? = null,
    var type: Int = 1,
    var color: String = "",
    var routeSubStations: ArrayList<TripPlannerSubStation>? = arrayListOf(),
    var content: String? = null,
    var contents: ArrayList<String> = arrayListOf(),
    var platform: String? = null,
    var toward: String? = null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is subRoute) return false

        if (startName != other.startName) return false
        if (endName != other.endName) return false
        if (lineName != other.lineName) return false
        if (lineId != other.lineId) return false
        if (lineIds != other.lineIds) return false
        // isExpanded takes part in equality, so toggling it makes a leg unequal to its earlier
        // state and changes its hash.
        if (isExpanded != other.isExpanded) return false
        if (routeType != other.routeType) return false
        if (cardType != other.cardType) return false
        if (type != other.type) return false
        if (color != other.color) return false
        // A null routeSubStations is unequal to an empty list, and the two also hash differently:
        // 0 for null and 1 for an empty list.
        if (routeSubStations != other.routeSubStations) return false
        if (content != other.content) return false
        if (contents != other.contents) return false
        if (platform != other.platform) return false
        return toward == other.toward
    }

    override fun hashCode(): Int {
        var result = startName?.hashCode() ?: 0
        result = 31 * result + endName.hashCode()
        result = 31 * result + (lineName?.hashCode() ?: 0)
        result = 31 * result + (lineId?.hashCode() ?: 0)
        result = 31 * result + lineIds.hashCode()
        // The Boolean contributes 1 or 0 to the running hash, so two legs that differ only in this
        // flag get hashes 1 apart times the 31 powers that follow.
        result = 31 * result + (if (isExpanded) 1 else 0)
        result = 31 * result + routeType.hashCode()
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + color.hashCode()
        result = 31 * result + (routeSubStations?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + contents.hashCode()
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (toward?.hashCode() ?: 0)
        return result
    }
}

/*
 * Mutable holder for one station row in the trip planner, with no serialization annotations and a
 * default for every field.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import java.util.ArrayList

data class TripPlannerSubStation(
    var stationId: String? = null,
    var cardType: String? = null,
    var stationName: String? = null,
    var lrDec: ArrayList<lrInterchange>? = arrayListOf(),
    var hrDec: String? = null,
    var time: String? = null,
    var type: Int = 3,
    var routeType: String? = "MTR",
    var animation: Boolean = false
)

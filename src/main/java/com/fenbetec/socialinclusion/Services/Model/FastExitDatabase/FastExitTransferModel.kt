/*
 * Holds one transfer row, pairing line, direction and platform on both sides with car, door and
 * time fields, all nullable strings except the integer id.
 */
package com.fenbetec.socialinclusion.Services.Model.FastExitDatabase

/**
 * As a data class, equality and hashCode compare all twenty fields, so rows differing only in id
 * are unequal.
 */
data class FastExitTransferModel(
    val id: Int,
    val stationID: String?,
    val station: String?,
    val toLine: String?,
    val toDirection: String?,
    val toPlatform: String?,
    val enterToCar: String?,
    val enterToDoor: String?,
    val fromLine: String?,
    val fromDirection: String?,
    val fromPlatform: String?,
    val exitFromFleet: String?,
    val exitFromCar: String?,
    val exitFromDoor: String?,
    val facility: String?,
    val active: String?,
    val day: String?,
    val startTime: String?,
    val endTime: String?,
    val escalatorNo: String?)

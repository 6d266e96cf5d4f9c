package com.fenbetec.socialinclusion.Services.Model.FastExitDatabase

/**
 * Every field except id may be null, so callers must check each.
 */
data class FastExitExitMapping (
    val id : Int,
    val stationID : String?,
    val station : String?,
    val originalExit : String?,
    val closestAlternateExitToPOI : String?,
    val closestAlternateExitFromPOI : String?,

    )

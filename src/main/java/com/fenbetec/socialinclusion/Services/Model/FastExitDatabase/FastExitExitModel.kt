/*
 * Immutable row record with a required Int id and fifteen nullable String columns, times and the
 * active flag included.
 */
package com.fenbetec.socialinclusion.Services.Model.FastExitDatabase

/**
 * Generated equality compares all sixteen properties, so two rows that differ only in id are not
 * equal.
 */
data class FastExitExitModel(
    val id : Int,
    val stationID : String?,
    val station : String?,
    val line : String?,
    val direction : String?,
    val platform : String?,
    val day : String?,
    val startTime : String?,
    val endTime : String?,
    val fleet : String?,
    val car : String?,
    val door : String?,
    val facility : String?,
    val active : String?,
    val exit : String?,
    val escalatorNo : String?

)

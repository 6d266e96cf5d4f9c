/*
 * Holds an integer id with a date kept as an unparsed string.
 */
package com.fenbetec.socialinclusion.Services.Model.FastExitDatabase

data class FastExitPublicHolidayModel(
    val id: Int,
    val date: String)

/*
 * Carries start and end station ids with their MtrStationType for a tapped search record's
 * details.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Utils.MtrStationType

class BookingRampFormPage2StationFragment_SearchRecordDetailOnClickEvent(
    val startStationId: Int,
    val startStationType: MtrStationType,
    val endStationId: Int,
    val endStationType: MtrStationType
)

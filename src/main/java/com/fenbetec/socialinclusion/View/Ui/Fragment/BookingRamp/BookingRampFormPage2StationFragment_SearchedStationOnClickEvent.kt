/*
 * Pairs a Station with its MtrStationType to describe a tap on a searched station.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.MtrStationType

class BookingRampFormPage2StationFragment_SearchedStationOnClickEvent(
    val stationType: MtrStationType,
    val station: Station
)

/*
 * Bundles a Station with its MtrStationType and StationChooseType so the three travel together as
 * one read-only event value.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.MtrStationType

class CallFormPage1_SearchedStationOnClickEvent(
    val stationType: MtrStationType,
    val station: Station,
    val searchType: StationChooseType
)

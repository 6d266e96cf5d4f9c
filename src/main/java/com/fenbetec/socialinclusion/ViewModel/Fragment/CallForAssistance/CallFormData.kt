/*
 * Mutable holder for the call form's entries: the typed station text and chosen station, location,
 * help types and picked image Uris.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.net.Uri

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station

class CallFormData {
    var stationStr = ""
    var selectedStation: Station? = null
    var location: String? = null
    var helpTypes: CallFormHelpTypes? = null
    var selectPictures: List<Uri>? = null

    var status: Int = 1

    /**
     * Yields null when no station is chosen or its ID is null.
     */
    fun getSelectedStationId() = selectedStation?.ID?.toInt()
}

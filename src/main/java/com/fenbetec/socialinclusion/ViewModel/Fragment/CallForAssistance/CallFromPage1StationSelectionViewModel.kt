/*
 * Backs the station-selection step of the call form. It finds the nearest station through the base
 * class's location lookup and fetches station availability and suspension data through static
 * helpers on MainActivity. Both fetch methods set the shared loading LiveData to true, launch a
 * GlobalScope coroutine, and set it back to false before passing the data to the caller's
 * callback. postValue is used because the coroutine runs off the main thread.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.content.Context

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallFromPage1StationSelectionViewModel(val mtrTtpRepository: MtrTtpRepository, val localFileRepository: LocalFileRepository, val liftNotificationRepository: LiftNotificationRepository, val context: Context): BaseFragmentViewModel() {

    /**
     * Looks up the device location once; the nearest of the given heavy-rail stations then comes
     * through nearestStationLiveData.
     */
    fun getNearestHRStation(context: Context, stations: List<Station>) {
        getNearestStation(context, stations)
    }

    /**
     * The loading flag stays true if the helper never invokes its callback, since only that
     * callback clears it.
     */
    fun getServiceStationAvailability(context: Context, callback: ((StationAvailabilityResponseData) -> Unit)) {
        this.isEnableLoadingMutableLiveData.postValue(true)
        // GlobalScope ties the request to no lifecycle, so it keeps running after this view model
        // is cleared.
        GlobalScope.launch() {
            MainActivity.getStationAvailabilityResponseData(context, false) {availabilityData ->
                isEnableLoadingMutableLiveData.postValue(false)
                callback(availabilityData)
            }
        }
    }

    /**
     * Same flow as getServiceStationAvailability, but for station suspension data.
     */
    fun getServiceStationSuspend(context: Context, callback: ((StationSuspendResponseData) -> Unit)) {
        this.isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch() {
            MainActivity.getStationSuspendResponseData(context, false) { suspendData ->
                isEnableLoadingMutableLiveData.postValue(false)
                callback(suspendData)
            }
        }
    }
}

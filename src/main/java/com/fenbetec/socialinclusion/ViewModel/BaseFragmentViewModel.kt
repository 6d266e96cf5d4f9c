/*
 * Base for fragment ViewModels. It exposes loading, error, speech-result, location, permission and
 * nearest-station state as read-only LiveData over mutable holders, and the internal holders can
 * be written from elsewhere in the module. Both methods ask LocationServiceUtil for the current
 * location and report success or failure with postValue, so the callbacks may run off the main
 * thread. Only checkLocationServicePermission also updates the shared companion flag.
 */
package com.fenbetec.socialinclusion.ViewModel

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.LocationServiceUtil

open class BaseFragmentViewModel : BaseViewModel() {
    companion object {
        /**
         * Shared by every instance and written only by checkLocationServicePermission.
         */
        var isLocationServicePermissionEnable = false
    }

    internal val isEnableLoadingMutableLiveData = MutableLiveData<Boolean>()
    val isEnableLoadingLiveData: LiveData<Boolean>
        get() = isEnableLoadingMutableLiveData

    internal val errorMessageMutableLiveData = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String>
        get() = errorMessageMutableLiveData

    internal val speechRecognizerResult = MutableLiveData<String>()
    val speechRecognizerResultLiveData: LiveData<String>
        get() = speechRecognizerResult

    private val currentLocationMutableLiveData = MutableLiveData<Location>()
    val currentLocationLiveData: LiveData<Location>
        get() = currentLocationMutableLiveData

    private val isLocationServicePermissionEnableMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Typed as MutableLiveData, so code outside the class can also set it.
     */
    val isLocationServicePermissionEnableLiveData: MutableLiveData<Boolean> = isLocationServicePermissionEnableMutableLiveData

    private val nearestStationMutableLiveData = MutableLiveData<Station>()
    val nearestStationLiveData: LiveData<Station>
        get() = nearestStationMutableLiveData

    /**
     * On a location fix, publishes the fix and marks permission granted. It then picks the nearest
     * of stations and posts it, or posts nothing when the lookup returns null. After either
     * outcome, it stops location updates.
     */
    fun getNearestStation(context: Context, stations: List<Station>) {
        LocationServiceUtil.getCurrentLocation(context, { location ->
            currentLocationMutableLiveData.postValue(location)
            isLocationServicePermissionEnableMutableLiveData.postValue(true)

            val nearestStation =
                LocationServiceUtil.getNearestStation(location.latitude, location.longitude, stations)
            if (nearestStation != null) {
                // This changes the Station object passed in, so the matching entry in the caller's
                // list carries the tag as well.
                nearestStation.chooseType = StationChooseType.CURRENT_LOCATION
                nearestStationMutableLiveData.postValue(nearestStation)
            }

            LocationServiceUtil.stopLocationServiceUpdate()
        }, {
            isLocationServicePermissionEnableMutableLiveData.postValue(false)
            LocationServiceUtil.stopLocationServiceUpdate()
        })
    }

    fun checkLocationServicePermission(context: Context) {
        LocationServiceUtil.getCurrentLocation(context, {
            isLocationServicePermissionEnable = true
            isLocationServicePermissionEnableMutableLiveData.postValue(true)
        }, {
            isLocationServicePermissionEnable = false
            isLocationServicePermissionEnableMutableLiveData.postValue(false)
        })
    }
}

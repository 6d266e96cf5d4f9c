/*
 * Holds UI state for the call-for-assistance screens: a location string, a picked bitmap, an album
 * image URI, the selected station input type, and a location list fetched from the admin console.
 * The first four live in companion-object LiveData, so every instance of this view model reads and
 * writes the same values. The location list belongs to each instance. The setters and init methods
 * post values or null from any thread, and getLiveChatLocationData runs a network call in a
 * GlobalScope coroutine and posts its result.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LiveChatGetLocationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LiveChatGetLocationResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationListItem
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.InputType
import com.fenbetec.socialinclusion.View.Ui.Fragment.PictureEditFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response
import retrofit2.awaitResponse

import java.io.IOException

class CallForAssistanceBaseFragmentViewModel(private val context: Context) :
    BaseFragmentViewModel() {
    /**
     * These holders are static, so their values outlive any one view model and are seen by every
     * screen that creates one.
     */
    companion object {
        var locationStringMutableLiveData: MutableLiveData<String> = MutableLiveData()
        var localBitmapMutableLiveData: MutableLiveData<PictureEditFragment.BitmapInfo> =
            MutableLiveData()
        var localAlbumUriMutableLiveData: MutableLiveData<Uri> =
            MutableLiveData()
        var currentSelectedStationTypeData: MutableLiveData<InputType> =
            MutableLiveData()
    }

    val locationStringLiveData: LiveData<String> = locationStringMutableLiveData
    val albumUriLiveData: LiveData<Uri> = localAlbumUriMutableLiveData
    /**
     * This is typed as mutable, so callers can also set the bitmap directly instead of going
     * through setLocalBitmapValue.
     */
    var localBitmapLiveData: MutableLiveData<PictureEditFragment.BitmapInfo> =
        localBitmapMutableLiveData
    var additionLocationListMutableLiveData: MutableLiveData<ArrayList<LocationListItem>> =
        MutableLiveData()

    val additionLocationListLiveData: LiveData<ArrayList<LocationListItem>> =
        additionLocationListMutableLiveData


    val currentSelectedStationType: LiveData<InputType> = currentSelectedStationTypeData


    fun setLocationStringValue(locationString: String) {
        // postValue hands the value to the main thread later. If it is called twice before
        // dispatch, observers see only the last value.
        locationStringMutableLiveData.postValue(locationString)
    }

    fun setLocalBitmapValue(bitmap: PictureEditFragment.BitmapInfo) {
        localBitmapMutableLiveData.postValue(bitmap)
    }


    fun initLocationStringValue() {
        // Posting null clears the value, so observers receive null and must handle it.
        locationStringMutableLiveData.postValue(null)
    }

    fun getLiveChatLocationData() {
        GlobalScope.launch {
            val response: Response<AdminConsoleBaseResponse<LiveChatGetLocationResponseData>> =
                try {
                    // A new repository is built on each call. A missing custom access token is
                    // sent as an empty string rather than stopping the request.
                    AdminConsoleRepository(AdminConsoleApiService.getInstance())
                        .liveChatGetLocation(
                            LiveChatGetLocationRequestData(
                                LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
                                    ?: "",
                                AppDataUtil.getDeviceId(context)
                            )
                        )
                        .awaitResponse()
                } catch (e: IOException) {
                    // On a network failure the coroutine just ends, so the list keeps its previous
                    // value and no error is posted.
                    return@launch
                }

            if (response.isSuccessful) {

                // This posts null when the body, data or locations are absent. A non-success
                // status posts nothing.
                additionLocationListMutableLiveData.postValue(response.body()?.data?.locations)

            }
        }
    }

    fun getPlatformNumber() {
        GlobalScope.launch {

        }
    }


    fun initLocalBitmapValue() {
        localBitmapMutableLiveData.postValue(null)
    }

    fun initBitmapUriValue() {
        localAlbumUriMutableLiveData.postValue(null)
    }

}

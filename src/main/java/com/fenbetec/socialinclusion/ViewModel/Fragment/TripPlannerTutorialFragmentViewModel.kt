/*
 * Holds the tutorial screen's home and active station as observable LiveData.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class TripPlannerTutorialFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) : BaseFragmentViewModel() {


    /**
     * These live in the companion object, so every instance and every caller share the same two
     * holders, and they outlive any single view model; each starts empty until something sets a
     * station.
     */
    companion object {
        var homeStation: MutableLiveData<Station> = MutableLiveData<Station>()
        var activeStation: MutableLiveData<Station> = MutableLiveData<Station>()
    }

}

/*
 * Gathers every heavy-rail and light-rail station into one list and passes it to the inherited
 * getNearestStation. The companion holds home and frequent station LiveData plus a flag, shared by
 * all instances.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class SelectStationFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) : BaseFragmentViewModel() {

    companion object {
        var homeStation = MutableLiveData<Station>()
        var frequentStation = MutableLiveData<Station>()
        var homeStationIsSet = false
    }

    /**
     * Heavy-rail stations come first, then light-rail stations. If either list is null, the call
     * throws.
     */
    fun setStationData(context: Context){
        val stations = mutableListOf<Station>()
        stations.addAll(MtrDataUtil.getHrStation(context).stations!!)
        stations.addAll(MtrDataUtil.getLrStation(context).stations!!)
        getNearestStation(context, stations)
    }

}

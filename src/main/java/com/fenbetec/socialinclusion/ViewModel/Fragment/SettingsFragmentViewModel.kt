/*
 * Gives the settings screen its terms-and-conditions text and PICS text, both read from app data
 * stored under a single key. It also holds the home station and the active station as LiveData in
 * its companion object, so they are shared across the whole process.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

/**
 * Screen settings
 */
class SettingsFragmentViewModel(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val context: Context
) : BaseFragmentViewModel() {


    /**
     * Companion fields are shared by every instance and outlive any single screen, so any code
     * observing them sees the same value, whichever screen set it.
     */
    companion object {
        var homeStation = MutableLiveData<Station>()
        var activeStation = MutableLiveData<Station>()
    }



    /**
     * Each call reads the stored content again, then resolves the tac entry through getContent
     * with this view model's context.
     */
    fun getTnc(): String {

        return getStaticContent(context).tac.getContent(context)
    }

    fun getPics(): String {

        return getStaticContent(context).pics.getContent(context)
    }

    private fun getStaticContent(context: Context): MtrAppContentApiResponseModel {

        return AppDataUtil.getObject(context, "APP_DATA_STATIC_CONTENT", MtrAppContentApiResponseModel::class.java)
    }

}

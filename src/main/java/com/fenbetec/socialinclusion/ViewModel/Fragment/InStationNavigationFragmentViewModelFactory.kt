/*
 * Builds InStationNavigationFragmentViewModel for a ViewModelProvider. It hands the view model the
 * two MTR repositories, the local file repository and the Context captured at construction, so the
 * view model can take constructor arguments.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class InStationNavigationFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype, so asking for ViewModel itself
        // returns this view model; any other class falls through to the exception.
        if (modelClass.isAssignableFrom(InStationNavigationFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InStationNavigationFragmentViewModel(
                mtrTtpRepository,
                mtrAppRepository,
                localFileRepository,
                context
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}

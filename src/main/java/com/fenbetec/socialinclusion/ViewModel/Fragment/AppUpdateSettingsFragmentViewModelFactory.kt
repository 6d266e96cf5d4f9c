/*
 * Builds AppUpdateSettingsFragmentViewModel for a ViewModelProvider from the three repositories
 * and the context given at construction, and rejects any other requested class with an
 * IllegalArgumentException.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class AppUpdateSettingsFragmentViewModelFactory(
   private val mtrTtpRepository: MtrTtpRepository,
   private val localFileRepository: LocalFileRepository,
   private val mtrAppRepository: MtrAppRepository,
   private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // this check is what makes the unchecked cast to T hold.
        return if (modelClass.isAssignableFrom(AppUpdateSettingsFragmentViewModel::class.java)) {
            // The view model takes the local file repository before the app repository, which is
            // not the order of this factory's own parameters, so keep the arguments in this order.
            AppUpdateSettingsFragmentViewModel(
                mtrTtpRepository,
                localFileRepository,
                mtrAppRepository,
                context
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }

    }

}

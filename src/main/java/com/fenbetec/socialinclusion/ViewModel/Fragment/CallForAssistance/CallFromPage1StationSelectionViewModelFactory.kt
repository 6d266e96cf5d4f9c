/*
 * Lets ViewModelProvider build the station-selection view model with its three repositories and a
 * Context, which a no-argument default factory cannot supply. create checks the requested class
 * and passes the stored dependencies straight to the constructor.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class CallFromPage1StationSelectionViewModelFactory(private val mtrTtpRepository: MtrTtpRepository, private val localFileRepository: LocalFileRepository, private val liftNotificationRepository: LiftNotificationRepository, private val context: Context): ViewModelProvider.Factory {
    override fun<T: ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(CallFromPage1StationSelectionViewModel::class.java)) {
            // The cast is unchecked; the class check above is what makes it hold.
            return CallFromPage1StationSelectionViewModel(mtrTtpRepository, localFileRepository, liftNotificationRepository, context) as T
        }
        // Any other requested class fails with IllegalArgumentException.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}

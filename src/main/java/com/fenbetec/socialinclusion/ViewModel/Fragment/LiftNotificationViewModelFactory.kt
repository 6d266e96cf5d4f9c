/*
 * Builds LiftNotificationViewModel for a ViewModelProvider with the given context and repository.
 * Any other requested class throws IllegalArgumentException.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository

class LiftNotificationViewModelFactory(private val context: Context, private val liftNotificationRepository: LiftNotificationRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of LiftNotificationViewModel.
        if (modelClass.isAssignableFrom(LiftNotificationViewModel::class.java)) {
            return LiftNotificationViewModel(context, liftNotificationRepository) as T
        }

        throw IllegalArgumentException("ViewModel Not Found")
    }
}

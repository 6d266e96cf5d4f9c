/*
 * Lets ViewModelProvider build the tutorial view model, handing on the TTP and local-file
 * repositories and the context that this factory was given.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class TripPlannerTutorialFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype request such as ViewModel also passes; any other class reaches the
        // IllegalArgumentException below.
        if (modelClass.isAssignableFrom(TripPlannerTutorialFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TripPlannerTutorialFragmentViewModel(mtrTtpRepository, localFileRepository, context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found");
    }
}

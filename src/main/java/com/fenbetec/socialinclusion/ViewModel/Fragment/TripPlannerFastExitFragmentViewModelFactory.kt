/*
 * Builds the view model for the fast-exit trip planner screen from the repositories and context
 * given when the factory is made, and passes the fast-exit repository and the context on to it.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class TripPlannerFastExitFragmentViewModelFactory(
    val mtrTtpRepository: MtrTtpRepository,
    val mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository,
    val fastExitRepository: FastExitRepository,
    val localFileRepository: LocalFileRepository,
    val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when a supertype such as ViewModel is requested, so that
        // request still gets this view model; an unrelated class like WelcomeFragmentViewModel
        // falls through to the exception below.
        if (modelClass.isAssignableFrom(TripPlannerFastExitFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TripPlannerFastExitFragmentViewModel(fastExitRepository, context) as T
        }
        throw IllegalArgumentException("ViewModel Not Found");
    }
}

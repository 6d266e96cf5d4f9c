/*
 * Lets ViewModelProvider create the normal-case trip planner view model, which is built with no
 * constructor arguments.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class TripPlannerNormalCaseFragmentViewModelFactory(
    val mtrTtpRepository: MtrTtpRepository,
    val mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository,
    val fastExitRepository: FastExitRepository,
    val localFileRepository: LocalFileRepository,
    val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches this exact class or any of its supertypes, for example ViewModel itself; a
        // request for TripPlannerFastExitFragmentViewModel fails this check and reaches the throw
        // below, even though both classes are in the same package.
        if (modelClass.isAssignableFrom(TripPlannerNormalCaseFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TripPlannerNormalCaseFragmentViewModel() as T
        }
        throw IllegalArgumentException("ViewModel Not Found");
    }
}

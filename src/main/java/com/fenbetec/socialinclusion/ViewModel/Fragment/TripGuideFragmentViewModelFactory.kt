/*
 * Supplies TripGuideFragmentViewModel to a ViewModelProvider, handing it the MtrTtpRepository,
 * MtrAppRepository and Context this factory holds.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * Builds TripGuideFragmentViewModel from the trip-planner and app repositories it uses.
 */
@Suppress("UNCHECKED_CAST")
class TripGuideFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val context: Context
) : ViewModelProvider.Factory {
    /**
     * Every call builds a new view model, but all of them share the same repository and Context
     * instances; the provider only calls this when its store has none.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TripGuideFragmentViewModel::class.java)) {
            return TripGuideFragmentViewModel(mtrTtpRepository, mtrAppRepository, context) as T
        }
        // Any class outside TripGuideFragmentViewModel's hierarchy ends here.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}

/*
 * Builds SearchStationFragmentViewModel for a ViewModelProvider, passing it the repositories and
 * the Context given to this factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class SearchStationFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested supertype such as ViewModel also passes this check; any unrelated class
        // reaches the exception.
        if (modelClass.isAssignableFrom(SearchStationFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchStationFragmentViewModel(
                mtrTtpRepository,
                localFileRepository,
                context
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}

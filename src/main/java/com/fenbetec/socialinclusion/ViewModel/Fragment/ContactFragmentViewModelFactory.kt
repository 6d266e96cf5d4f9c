/*
 * Builds ContactFragmentViewModel for a ViewModelProvider, passing on its repositories and context
 * in the same order they were given, and rejects every other class.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class ContactFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Also matches a request for a supertype such as ViewModel, since the test asks whether
        // modelClass can hold a ContactFragmentViewModel.
        return if (modelClass.isAssignableFrom(ContactFragmentViewModel::class.java)) {
            ContactFragmentViewModel(
                mtrTtpRepository,
                mtrAppRepository,
                localFileRepository,
                context
            ) as T
        } else {
            // Reached when this factory is asked for an unrelated view model class.
            throw IllegalArgumentException("ViewModel Not Found")
        }

    }

}

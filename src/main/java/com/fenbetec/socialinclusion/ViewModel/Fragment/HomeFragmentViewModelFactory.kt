/*
 * Builds HomeFragmentViewModel for a ViewModelProvider from the repositories and context it holds,
 * and refuses every other class.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class HomeFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for HomeFragmentViewModel or any of its supertypes, which is what allows the
        // unchecked cast to T.
        return if (modelClass.isAssignableFrom(HomeFragmentViewModel::class.java)) {
            HomeFragmentViewModel(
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

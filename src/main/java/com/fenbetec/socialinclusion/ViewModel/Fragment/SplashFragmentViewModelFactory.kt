/*
 * Builds SplashFragmentFragmentViewModel for ViewModelProvider from the three repositories and the
 * context passed to the factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * ViewModelFactory of  splash
 */
@Suppress("UNCHECKED_CAST")
class SplashFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check and the constructor both name SplashFragmentFragmentViewModel, so asking for a
        // class that is neither it nor a supertype of it throws IllegalArgumentException. The
        // returned object is cast to T without a runtime check.
        if (modelClass.isAssignableFrom(SplashFragmentFragmentViewModel::class.java)) {
            return SplashFragmentFragmentViewModel(
                this.mtrTtpRepository,
                this.localFileRepository,
                this.mtrAppRepository,
                this.context
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}

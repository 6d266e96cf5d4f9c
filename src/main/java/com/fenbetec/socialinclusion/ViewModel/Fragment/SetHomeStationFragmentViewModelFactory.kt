/*
 * Builds SetHomeStationFragmentViewModel for ViewModelProvider, passing on the two repositories
 * and the context the factory was built with.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * ViewModelFactory of  setHomeStation
 */
@Suppress("UNCHECKED_CAST")
class SetHomeStationFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom accepts this view model class or any supertype of it, such as ViewModel
     * itself. Any other requested class throws IllegalArgumentException, and the unchecked cast to
     * T is the warning the Suppress annotation silences.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SetHomeStationFragmentViewModel::class.java)) {
            return SetHomeStationFragmentViewModel(
                this.mtrTtpRepository,
                this.localFileRepository,
                this.context
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}

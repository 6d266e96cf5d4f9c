/*
 * Builds SettingsFragmentViewModel for ViewModelProvider, handing it the three repositories and
 * the context held by the factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * ViewModelFactory of  settings
 */
@Suppress("UNCHECKED_CAST")
class SettingsFragmentViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val mtrAppRepository: MtrAppRepository,
    private  val context: Context
) : ViewModelProvider.Factory {
    /**
     * Only SettingsFragmentViewModel or a supertype of it passes the isAssignableFrom check.
     * Anything else throws IllegalArgumentException("ViewModel Not Found"), and the cast to T is
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingsFragmentViewModel::class.java)) {
            return SettingsFragmentViewModel(this.mtrTtpRepository, this.localFileRepository, this.mtrAppRepository, this.context) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}

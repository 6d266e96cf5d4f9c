/*
 * Creates SelectExitFragmentViewModel instances for ViewModelProvider, handing each one the four
 * repositories and the Context given to this factory.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * The Context is held for as long as the factory lives and is passed unchanged to every view model
 * it creates.
 */
class SelectExitFragmentViewModelFactory constructor(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val fastExitRepository: FastExitRepository,
    private val disableRepository: DisableRepository,
    private val context: Context,
) :
    ViewModelProvider.Factory {

    /**
     * isAssignableFrom passes when the requested class is SelectExitFragmentViewModel or a
     * supertype of it, and each such request gets a new instance. The cast to VM is unchecked.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return when {
            modelClass.isAssignableFrom(SelectExitFragmentViewModel::class.java) -> {
                SelectExitFragmentViewModel(
                    mtrTtpRepository,
                    localFileRepository,
                    fastExitRepository,
                    disableRepository,
                    context
                ) as VM
            }
            else -> {
                // Any other requested class lands here.
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }

}

/*
 * Supplies SelectStationFragmentViewModel instances to ViewModelProvider, passing on both
 * repositories and the Context.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class SelectStationFragmentViewModelFactory constructor(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
) :
    ViewModelProvider.Factory {

    /**
     * A request for SelectStationFragmentViewModel, or for one of its supertypes, gets a fresh
     * instance through an unchecked cast to VM.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return when {
            modelClass.isAssignableFrom(SelectStationFragmentViewModel::class.java) -> {
                SelectStationFragmentViewModel(
                    mtrTtpRepository,
                    localFileRepository,
                    context
                ) as VM
            }
            else -> {
                // Every other requested class throws IllegalArgumentException.
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }

}

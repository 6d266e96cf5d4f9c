/*
 * Lets ViewModelProvider build BarrierFreeViewModel, whose constructor takes arguments that the
 * default no-argument factory cannot supply. The five repositories and the Context are handed to
 * the factory once and forwarded to each view model it creates.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

class BarrierFreeViewModelFactory(
    private val mtrTtpRepository: MtrTtpRepository
    ,private val localFileRepository: LocalFileRepository
    ,private val fastExitRepository: FastExitRepository
    ,private val disableRepository: DisableRepository
    ,private val liftNotificationRepository: LiftNotificationRepository,
    private val context: Context
) : ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T { // 目標的ViewModel類以modelClass參數傳入
        // This is true when modelClass is BarrierFreeViewModel or one of its supertypes. For
        // example, a request for ViewModel::class.java also receives a BarrierFreeViewModel.
        if (modelClass.isAssignableFrom(BarrierFreeViewModel::class.java)) {
            return BarrierFreeViewModel(
                mtrTtpRepository
                ,localFileRepository
                ,fastExitRepository
                ,disableRepository
                ,liftNotificationRepository, context
            ) as T
        }else{
            // Any other requested class fails here, so this factory serves only the one view
            // model.
            throw IllegalArgumentException("ViewModel Not Found")
        }

    }
}

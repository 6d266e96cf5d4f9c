/*
 * Builds the test-data-source fragment's view model from five repositories and a Context given at
 * construction. When ViewModelProvider calls create, a request for any class this view model can't
 * be assigned to is refused.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository

/**
 * Each view model this factory creates gets the same repository and Context instances.
 */
class TestDataSourceFragmentViewModelFactory(
    val mtrTtpRepository: MtrTtpRepository,
    val mtrAppRepository: MtrAppRepository,
    val mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository,
    val fastExitRepository: FastExitRepository,
    val localFileRepository: LocalFileRepository,
    val context: Context
): ViewModelProvider.Factory{

    override fun<T: ViewModel> create(modelClass: Class<T>):T {


        // The check passes when modelClass is this view model's class or one of its supertypes,
        // such as ViewModel. A subclass or an unrelated class throws.
        if (!modelClass.isAssignableFrom(TestDataSourceFragmentFargmentViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }

        // The check above ensures T is this view model's type or a supertype of it, so the cast to
        // T holds.
        return TestDataSourceFragmentFargmentViewModel(
                mtrTtpRepository = mtrTtpRepository,
                mtrAppRepository = mtrAppRepository,
                mtrPrioritiesXmlRepository = mtrPrioritiesXmlRepository,
                fastExitRepository = fastExitRepository,
                localFileRepository = localFileRepository,
                context = context

        ) as T
    }
}

/*
 * View model for the web view screen; it takes two repositories and a context as plain constructor
 * parameters and adds no members of its own.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class WebViewFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) : BaseFragmentViewModel() {


}

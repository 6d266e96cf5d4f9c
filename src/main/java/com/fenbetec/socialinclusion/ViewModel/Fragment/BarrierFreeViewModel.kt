/*
 * Holds five repositories and a Context for the barrier-free screens, all supplied through
 * BarrierFreeViewModelFactory. It declares no members of its own, so callers use these properties
 * directly. mtrTtpRepository is a var and can be swapped after construction.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class BarrierFreeViewModel(
    var mtrTtpRepository: MtrTtpRepository
    , val localFileRepository: LocalFileRepository
    , val fastExitRepository: FastExitRepository
    , val disableRepository: DisableRepository
    , val liftNotificationRepository: LiftNotificationRepository
    , val context: Context
) : BaseFragmentViewModel() {
}

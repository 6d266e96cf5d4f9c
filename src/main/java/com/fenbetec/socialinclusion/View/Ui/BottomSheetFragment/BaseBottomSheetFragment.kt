/*
 * Base bottom sheet that builds the data repositories and forwards permission requests, in both
 * cases by handing off to the host BaseActivity. Subclasses call initRepository and read the
 * nullable repository fields only after its callback has run, since every field is null until
 * then. When the host is not a BaseActivity, neither the network check nor the permission request
 * happens, so no callback fires.
 */
package com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.socialinclusion.Services.DataSource.Local.DisableDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.LocalFileService
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Each repository stays null until initRepository's network callback assigns it, and every
     * later callback replaces it with a new instance.
     */
    var mtrTtpRepository: MtrTtpRepository? = null
    var mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository? = null
    var fastExitRepository: FastExitRepository? = null
    var localFileRepository: LocalFileRepository? = null

    var disableRepository: DisableRepository? = null

    /**
     * Delegates only when the host is a BaseActivity, so with any other host, or when detached,
     * alertCloseCallback is never invoked.
     */
    private fun checkNetworkAvailable(
        alertCloseCallback: ((closeByNetworkRequired: Boolean) -> Unit),
        isCallbackRequiredNetwork: Boolean = true
    ) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).checkNetworkAvailable(alertCloseCallback)
        }
    }

    fun initRepository(
        intiCallback: ((closeByNetworkRequired: Boolean) -> Unit),
        isCallbackRequiredNetwork: Boolean = true
    ) {
        // Repositories are created once the activity's network check calls back
        this.checkNetworkAvailable({
            this.mtrTtpRepository = MtrTtpRepository(MtrTtpApiService.getInstance())
            this.mtrPrioritiesXmlRepository = MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the callback arrives, and the !! below throws NullPointerException if the
            // database is null.
            val fastExitDbService = FastExitDbService.getInstance(requireContext())
            this.fastExitRepository = FastExitRepository(
                fastExitDbService.database?.fastExitDaoService()!!
            )
            this.localFileRepository = LocalFileRepository(LocalFileService.getInstance())

            // The caller's callback runs before disableRepository is assigned, so on the first
            // call that field is still null inside intiCallback; it receives the flag reported by
            // the network check.
            intiCallback(it)

            val disableDbService = DisableDbService.getInstance(requireContext())
            disableRepository = DisableRepository(
                disableDaoService = disableDbService.database?.disableDaoService()!!
            )
        }, isCallbackRequiredNetwork)
    }

    /**
     * Forwards to the host BaseActivity with this fragment's context; with any other host, neither
     * callback is called.
     */
    fun requestPermissions(
        type: BaseActivity.Companion.permissionType,
        permissionGrantedCallback: (() -> Unit),
        permissionDeclinedCallback: (() -> Unit)
    ) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).requestPermissions(
                this.requireContext(),
                type,
                permissionGrantedCallback,
                permissionDeclinedCallback
            )
        }
    }
}

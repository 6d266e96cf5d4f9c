/*
 * Reads the in-station navigation web URL from the app config API into webURL, which the screen
 * reads after awaiting getInStationNavigationURL.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import retrofit2.awaitResponse

class InStationNavigationFragmentViewModel (
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
): BaseFragmentViewModel() {

    /**
     * Empty until a successful config response carries a non-null URL; a failed fetch, or one
     * without a URL, keeps the previous value.
     */
    var webURL: String = ""

    suspend fun getInStationNavigationURL() {
        // Any Throwable raised in this block is caught and dropped, so the call returns normally
        // and webURL keeps its prior value.
        try {
            val response = mtrAppRepository.getConfigApi().awaitResponse()

            if(response.isSuccessful) {
                val mtrAppConfigApiResponseModel = response.body()

                if(mtrAppConfigApiResponseModel != null) {
                    val url = mtrAppConfigApiResponseModel.inStation.web.url

                    if(url != null) {
                        webURL = url
                    }
                }
            } else {
                // A non-2xx status shows a dialog carrying the HTTP code and the config error
                // kind.
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code(), ErrorUtil.Companion.JsonErrorCode.InvalidJsonConfig)
            }
        } catch (e: Throwable) {
            // Errors are ignored
        }
    }
}

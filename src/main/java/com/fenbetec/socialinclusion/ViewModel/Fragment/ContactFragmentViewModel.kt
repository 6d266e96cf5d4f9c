/*
 * Loads the contact-us categories from the app content API into contactCategories. Nothing
 * notifies observers, so the screen reads the list only after awaiting setupRecyclerView.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUs
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import retrofit2.awaitResponse

import java.io.IOException

class ContactFragmentViewModel (
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
): BaseFragmentViewModel() {
    /**
     * Stays empty until a successful response with a body arrives; each such response replaces the
     * list rather than adding to it.
     */
    var contactCategories: MutableList<MtrAppContentContactUs> = mutableListOf()

    /**
     * Only an IOException is caught here; any other exception thrown by the call reaches the
     * caller.
     */
    suspend fun setupRecyclerView() {
        val response = try {
            mtrAppRepository.getContentApi().awaitResponse()
        } catch (e: IOException) {
            // A network failure ends the call quietly and leaves the previous list in place.
            return
        }

        if(response.isSuccessful) {
            val mtrAppContentApiContentApiResponseModel = response.body()
            if(mtrAppContentApiContentApiResponseModel != null) {
                contactCategories = mtrAppContentApiContentApiResponseModel.contactUs as MutableList<MtrAppContentContactUs>
            }
        } else {
            // A non-2xx status shows an error dialog carrying the HTTP code and the static-content
            // error kind, and the list stays unchanged.
            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code(), ErrorUtil.Companion.JsonErrorCode.InvalidJsonStaticContent)
        }
    }
}

/*
 * Sends a de-registration request for the current user to the admin console and reports the
 * outcome through a callback. postDeRegistration fills the request from the stored access token
 * and device id, asks the repository to validate or refresh the token, and only then sends the
 * request inside a GlobalScope coroutine. A local handler turns the reply into an
 * AdminConsoleErrorType plus an optional detail string, and that is what the caller receives.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.Users

import android.content.Context

import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserDeRegistrationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserDeRegistrationResponseData
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleErrorType
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.IOException

import retrofit2.Response
import retrofit2.awaitResponse

class UserDeleteAccountFragmentViewModel(private val context: Context): BaseFragmentViewModel()
{
    private val adminConsoleRepo: AdminConsoleRepository =
        AdminConsoleRepository(AdminConsoleApiService.getInstance())

    fun postDeRegistration(callback: (AdminConsoleErrorType, String?) -> Unit)
    {

        // Checks the HTTP status, then errorCode, then returnCode, and calls callback once with
        // the first failure found. For example, a 200 reply with errorCode "0" and returnCode "7"
        // gives ReturnCodeError with "7", and a 200 reply with no body gives ErrorCodeError with
        // null.
        fun handleResponse(response: Response<*>)
        {
            if (response.isSuccessful)
            {
                if((response.body() as AdminConsoleBaseResponse<*>?)?.errorCode == "0")
                {
                    if(((response.body() as AdminConsoleBaseResponse<*>?)?.data as UserDeRegistrationResponseData?)?.returnCode == "0")
                    {
                        callback(AdminConsoleErrorType.None, null)
                    }
                    else
                    {
                        callback(
                            AdminConsoleErrorType.ReturnCodeError,
                            ((response.body() as AdminConsoleBaseResponse<*>?)?.data as UserDeRegistrationResponseData?)?.returnCode
                        )
                    }
                }
                else
                {
                    callback(
                        AdminConsoleErrorType.ErrorCodeError,
                        (response.body() as AdminConsoleBaseResponse<*>?)?.errorCode
                    )
                }
            }
            else
            {
                // String interpolation turns a missing error body into the text "null" rather than
                // a null detail.
                callback(AdminConsoleErrorType.HttpRequestError, "${response.errorBody()?.use { it.string() }}")
            }
        }

        val requestData = UserDeRegistrationRequestData()
        requestData.b2cToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
        requestData.deviceId = AppDataUtil.getDeviceId(context)

        // The request is sent only from within this callback, so a refreshed token replaces the
        // stored one before sending.
        adminConsoleRepo.tokenValidationAndRefresh { isRefresh: Boolean, newToken: String? ->
            if(isRefresh)
            {
                requestData.b2cToken = newToken
            }
            GlobalScope.launch {
                // Only IOException is reported as HttpRequestError, and it ends the coroutine;
                // other exceptions from the call are not caught here.
                val response = try {
                adminConsoleRepo
                    .userDeRegistration(requestData)
                    .awaitResponse()
                } catch (e: IOException) {
                    callback(AdminConsoleErrorType.HttpRequestError, e.message)
                    return@launch
                }

                handleResponse(response)
            }
        }
    }
}

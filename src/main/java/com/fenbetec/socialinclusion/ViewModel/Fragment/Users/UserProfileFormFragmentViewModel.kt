/*
 * Builds a user registration request from a profile form and stored local data, and posts it to
 * the admin console. postAdminConsoleUserRegistration copies the form fields, picks an age group
 * from the stored index or from the form, and joins the needs into a remark. It then adds the
 * stored access token and device id, and validates or refreshes the token through the repository
 * before sending in a GlobalScope coroutine. No result is passed back to the caller, and any
 * exception during the send is printed and dropped.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.Users

import android.content.Context

import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserAccessEditProfileFromData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationResponseData
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response
import retrofit2.awaitResponse

class UserProfileFormFragmentViewModel(private val context: Context): BaseFragmentViewModel()
{
    private val adminConsoleRepo: AdminConsoleRepository =
        AdminConsoleRepository(AdminConsoleApiService.getInstance())

    fun postAdminConsoleUserRegistration(formData: UserAccessEditProfileFromData)
    {
        fun handleResponse(response: Response<*>)
        {
            if (response.isSuccessful)
            {
                if((response.body() as AdminConsoleBaseResponse<*>?)?.errorCode == "0")
                {
                    if(((response.body() as AdminConsoleBaseResponse<*>?)?.data as UserRegistrationResponseData?)?.returnCode == "0")
                    {
                        //Response Return Code 0: Successful registration
                    }
                    else
                    {
                    }
                }
                else
                {
                }
            }
        }

        val requestData = UserRegistrationRequestData()
        requestData.nickName = formData.name
        requestData.gender = formData.getGenderCode()

        val ageGroupIndex = LocalStorageProfileUtil.getLocalStorageProfileObject(context).ageGroupIndex

        val ageEnList = UserAccessManager.getAgeEnList(context)

        // A stored index other than -1 is looked up in ageEnList. A null index, or one outside the
        // list, throws inside the try and falls back to formData.age, and -1 goes to that fallback
        // directly.
        if(ageGroupIndex == null || ageGroupIndex != -1)
        {
            try
            {
                requestData.ageGroup = ageEnList[ageGroupIndex!!]
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                requestData.ageGroup = formData.age
            }
        }
        else
        {
            requestData.ageGroup = formData.age
        }

        requestData.octopusNumber = formData.octopusNum
        requestData.b2cToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
        requestData.deviceId = AppDataUtil.getDeviceId(context)

        // Each need is followed by a comma, and specialNeeds goes last when it is non-empty. Needs
        // [a, b] with specialNeeds c give "a,b,c", and with no specialNeeds they give "a,b,".
        val remark = StringBuffer()

        for(i in formData.needs)
        {
            remark.append(i).append(",")
        }

        if(formData.specialNeeds.isNullOrEmpty()){

        }else{
            remark.append(formData.specialNeeds);
        }

        requestData.remark = remark.toString()

        // The token swap happens inside this callback, so the request carries the refreshed token
        // whenever one is issued.
        adminConsoleRepo.tokenValidationAndRefresh { isRefresh: Boolean, newToken: String? ->

            if(isRefresh)
            {
                requestData.b2cToken = newToken
            }
            GlobalScope.launch {
                // Catching Exception covers both network failures and errors in handleResponse, so
                // none of them reach the caller.
                try
                {
                    val response = adminConsoleRepo
                        .userRegistration(requestData)
                        .awaitResponse()

                    handleResponse(response)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Builds admin console requests and hands them to the remote API service, returning each response
 * as a Retrofit Call that the caller still has to execute or enqueue. Most methods wrap the
 * request data with getAdminConsoleRequestBody, which pairs it with a hash from HashUtil, and pass
 * that envelope to the matching service method. The picture upload and assistance-creation calls
 * take a ready RequestBody instead, and the server-time call sends nothing. Token validation goes
 * through the shared user access manager on MainActivity rather than through the service, and
 * getRequestLanguage maps the device locale to a language code.
 */
package com.fenbetec.socialinclusion.Services.Repository

import android.content.Context

import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseFileRequest
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseRequest
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendPictureResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendTextRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendTextResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceCreateResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CreateOrUpdateInstallationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CreateOrUpdateInstallationResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByIDTokenRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByIDTokenResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByRefreshTokenRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByRefreshTokenResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LiveChatGetLocationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LiveChatGetLocationResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampArrivedNoticeRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampArrivedNoticeResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCancelRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCancelResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserDeRegistrationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserDeRegistrationResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginInRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginInResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginOutRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginOutResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserUpdatePreferencesRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserUpdatePreferencesResponseData
import com.fenbetec.socialinclusion.Utils.HashUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

import java.io.File

import okhttp3.RequestBody

import retrofit2.Call

/**
 * Holds no state besides the injected service; the API methods only build a Call, and nothing is
 * sent until the caller runs it.
 */
class AdminConsoleRepository(private val adminConsoleApiService: AdminConsoleApiService) {

    fun createOrUpdateInstallation(data: CreateOrUpdateInstallationRequestData): Call<AdminConsoleBaseResponse<CreateOrUpdateInstallationResponseData>> {
        // The hash is computed from data here, when the Call is built, not when the request is
        // sent.
        val request = getAdminConsoleRequestBody<CreateOrUpdateInstallationRequestData>(data)
        return adminConsoleApiService.createOrUpdateInstallation(request)
    }

    fun getTokenByIDToken(data: GetTokenByIDTokenRequestData): Call<AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>> {
        // Exchanging an ID token follows the same build-then-return path; the token travels inside
        // the hashed data.
        val request = getAdminConsoleRequestBody<GetTokenByIDTokenRequestData>(data)
        return adminConsoleApiService.getTokenByIDToken(request)
    }

    fun getTokenByRefreshToken(data: GetTokenByRefreshTokenRequestData): Call<AdminConsoleBaseResponse<GetTokenByRefreshTokenResponseData>> {
        val request = getAdminConsoleRequestBody<GetTokenByRefreshTokenRequestData>(data)
        // The refresh-token exchange is built the same way; sending it and reading the new tokens
        // is left to whoever runs the Call.
        return adminConsoleApiService.getTokenByRefreshToken(request)
    }

    /**
     * Delegates to MainActivity.userAccessManager with false as the first argument and passes its
     * success flag and error code to the callback unchanged. MainActivity.self must be set
     * beforehand, or the !! throws a NullPointerException before any refresh starts.
     */
    fun tokenValidationAndRefresh(validationCompleteCallback: (Boolean, String?) -> Unit) {
        MainActivity.userAccessManager.refreshAccessToken(false, MainActivity.self!!.applicationContext, { success, errorCode -> validationCompleteCallback(success, errorCode) })
    }

    //Account API

    fun userRegistration(data: UserRegistrationRequestData): Call<AdminConsoleBaseResponse<UserRegistrationResponseData>> {
        // Same pattern as every wrapped call: hash the payload, wrap it, and return the service
        // Call.
        val request = getAdminConsoleRequestBody<UserRegistrationRequestData>(data)
        return adminConsoleApiService.userRegistration(request)
    }

    fun userUpdatePreferences(data: UserUpdatePreferencesRequestData): Call<AdminConsoleBaseResponse<UserUpdatePreferencesResponseData>> {
        val request = getAdminConsoleRequestBody<UserUpdatePreferencesRequestData>(data)
        return adminConsoleApiService.userUpdatePreferences(request)
    }

    fun userDeRegistration(data: UserDeRegistrationRequestData): Call<AdminConsoleBaseResponse<UserDeRegistrationResponseData>> {
        val request = getAdminConsoleRequestBody<UserDeRegistrationRequestData>(data)
        // Deregistration is wrapped like registration; the returned Call has not been sent when
        // this method returns.
        return adminConsoleApiService.userDeRegistration(request)
    }

    fun userLoginStatus(data: UserLoginStatusRequestData): Call<AdminConsoleBaseResponse<UserLoginStatusResponseData>> {
        val request = getAdminConsoleRequestBody<UserLoginStatusRequestData>(data)
        // Login status checks use their own request type but the same hashed envelope.
        return adminConsoleApiService.userLoginStatus(request)
    }

    fun userLoginIn(data: UserLoginInRequestData): Call<AdminConsoleBaseResponse<UserLoginInResponseData>> {
        val request = getAdminConsoleRequestBody<UserLoginInRequestData>(data)
        // Forwards to the service's loginIn method, whose name differs from this wrapper's.
        return adminConsoleApiService.loginIn(request)
    }

    fun userLoginOut(data: UserLoginOutRequestData): Call<AdminConsoleBaseResponse<UserLoginOutResponseData>> {
        val request = getAdminConsoleRequestBody<UserLoginOutRequestData>(data)
        return adminConsoleApiService.loginOut(request)
    }

    //Call For Assistance Chat API

    fun getChatMsg(data: CallForAssistanceChatMsgRequestData): Call<AdminConsoleBaseResponse<CallForAssistanceChatMsgResponseData>> {
        // Fetching chat messages uses the same hashed envelope as the account calls.
        val request = getAdminConsoleRequestBody<CallForAssistanceChatMsgRequestData>(data)
        return adminConsoleApiService.getChatMsg(request)
    }

    fun sendText(data: CallForAssistanceChatSendTextRequestData): Call<AdminConsoleBaseResponse<CallForAssistanceChatSendTextResponseData>> {
        val request = getAdminConsoleRequestBody<CallForAssistanceChatSendTextRequestData>(data)
        // Text messages are wrapped and hashed, unlike pictures sent through sendPicture.
        return adminConsoleApiService.sendText(request)
    }

    fun sendPicture(requestBody: RequestBody): Call<AdminConsoleBaseResponse<CallForAssistanceChatSendPictureResponseData>> {
        // The caller builds the body, so no hash envelope from getAdminConsoleRequestBody is added
        // here; requestBody goes to the service exactly as passed.
        return adminConsoleApiService.sendPicture(requestBody)
    }

    //Booking API

    // Station availability API
    fun stationAvailability(data: StationAvailabilityRequestData): Call<AdminConsoleBaseResponse<StationAvailabilityResponseData>> {
        // The type argument is inferred from data, giving the same envelope as the explicit form
        // used elsewhere.
        val request = getAdminConsoleRequestBody(data)
        return adminConsoleApiService.stationAvailability(request)
    }

    // Station suspend API
    fun stationSuspend(data: StationSuspendRequestData): Call<AdminConsoleBaseResponse<StationSuspendResponseData>> {
        // Built the same way as stationAvailability; suspension uses its own request and response
        // types.
        val request = getAdminConsoleRequestBody(data)
        return adminConsoleApiService.stationSuspend(request)
    }

    //Portable Ramp API

    fun portableRampCreate(data: PortableRampCreateRequestData): Call<AdminConsoleBaseResponse<PortableRampCreateResponseData>> {
        // Each portable-ramp call wraps its own request type, so the hash covers only that
        // payload.
        val request = getAdminConsoleRequestBody<PortableRampCreateRequestData>(data)
        return adminConsoleApiService.portableRampCreate(request)
    }

    fun portableRampStatus(data: PortableRampStatusRequestData): Call<AdminConsoleBaseResponse<PortableRampStatusResponseData>> {
        val request = getAdminConsoleRequestBody<PortableRampStatusRequestData>(data)
        // Status queries are built the same way as ramp creation.
        return adminConsoleApiService.portableRampStatus(request)
    }

    fun portableRampCancel(data: PortableRampCancelRequestData): Call<AdminConsoleBaseResponse<PortableRampCancelResponseData>> {
        val request = getAdminConsoleRequestBody<PortableRampCancelRequestData>(data)
        // Cancelling reuses the same envelope path with its own request type.
        return adminConsoleApiService.portableRampCancel(request)
    }

    fun callForAssistanceCreate(requestBody: RequestBody): Call<AdminConsoleBaseResponse<CallForAssistanceCreateResponseData>>{
        // Like sendPicture, the prepared body is passed through untouched, with no hash added.
        return adminConsoleApiService.callForAssistanceCreate(requestBody)
    }

    fun portableRampArrivedNotice(data: PortableRampArrivedNoticeRequestData): Call<AdminConsoleBaseResponse<PortableRampArrivedNoticeResponseData>> {
        val request = getAdminConsoleRequestBody<PortableRampArrivedNoticeRequestData>(data)
        // Arrived notices follow the same hashed-envelope path; the Call is returned without being
        // executed.
        return adminConsoleApiService.portableRampArrivedNotice(request)
    }

    fun callForAssistanceStatus(data: CallForAssistanceStatusRequestData): Call<AdminConsoleBaseResponse<CallForAssistanceStatusResponseData>> {
        val request = getAdminConsoleRequestBody<CallForAssistanceStatusRequestData>(data)
        // Assistance status is queried with a hashed envelope, while creation through
        // callForAssistanceCreate sends a raw body.
        return adminConsoleApiService.callForAssistanceStatus(request)
    }

    fun systemConfig(data: SystemConfigRequestData): Call<AdminConsoleBaseResponse<SystemConfigResponseData>> {
        val request = getAdminConsoleRequestBody<SystemConfigRequestData>(data)
        // System configuration is requested with a hashed envelope like the other wrapped calls.
        return adminConsoleApiService.systemConfig(request)
    }

    fun getSystemServerTime(): Call<AdminConsoleBaseResponse<String>> {
        // Takes no input and sends no body; the response payload is a plain String inside the
        // usual response wrapper.
        return adminConsoleApiService.systemServerTime()
    }

    //Live Chat API

    fun liveChatGetLocation(data: LiveChatGetLocationRequestData): Call<AdminConsoleBaseResponse<LiveChatGetLocationResponseData>>{
        val request = getAdminConsoleRequestBody<LiveChatGetLocationRequestData>(data)
        // Live chat location lookups reuse the same envelope builder.
        return adminConsoleApiService.liveChatGetLocation(request)
    }

    /**
     * Shared by every data-carrying call: HashUtil.getHash(data) is computed first, then placed
     * with data in an AdminConsoleBaseRequest. The T : Any bound rules out a null payload at
     * compile time, so there is always something to hash.
     */
    private fun <T : Any> getAdminConsoleRequestBody(data: T): AdminConsoleBaseRequest<T> {
        val hash = HashUtil.getHash(data)
        return AdminConsoleBaseRequest(hash, data)
    }

    private fun <T : Any> getAdminConsoleRequestBodyWithFile(data: T, picture1: File, picture2: File): AdminConsoleBaseFileRequest<T> {
        val hash = HashUtil.getHash(data)
        return AdminConsoleBaseFileRequest(hash, picture1, picture2, data)
    }

    /**
     * Returns "tc" only when LocaleUtil reports the ZH locale code; every other locale, including
     * unrecognised ones, falls back to "en". For example, a ZH device gets "tc" and any other
     * device gets "en".
     */
    fun getRequestLanguage(context: Context): String {
        val locale = LocaleUtil.getCurrentLocale(context)
        return when (locale) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> "tc"
            else -> "en"
        }
    }
}

/*
 * Declares the Retrofit endpoints of the admin console backend and builds the clients that call
 * them. Twenty of the 23 endpoints post a typed payload wrapped in AdminConsoleBaseRequest, two
 * take a prebuilt RequestBody, and one is a bodiless GET; every reply is decoded into
 * AdminConsoleBaseResponse around its own payload type. getInstance lazily builds one shared
 * service whose OkHttp client attaches the configured API key header to each request, uses
 * 60-second timeouts and decodes with CustomGsonConverterFactory. getNoResponseInstance assembles
 * the same client but uses the stock GsonConverterFactory and returns a new service each time.
 * Requests are only declared here, and each returned Call runs when the caller executes or
 * enqueues it.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.DataSource.CustomGsonConverterFactory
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

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

const val preview = ""

/**
 * Every path here is relative with no leading slash, so Retrofit appends it to the path of the
 * configured base URL, which must end in a slash or Retrofit.Builder.baseUrl throws.
 */
interface AdminConsoleApiService {

    /* === user === */
    @POST("api/ADB2C/getTokenByIDToken")
    fun getTokenByIDToken(@Body data: AdminConsoleBaseRequest<GetTokenByIDTokenRequestData>): Call<AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>>

    /**
     * Like every endpoint here, this returns an unstarted Call that can be executed or enqueued
     * only once; a retry needs clone().
     */
    @POST("api/ADB2C/getTokenByRefreshToken")
    fun getTokenByRefreshToken(@Body data: AdminConsoleBaseRequest<GetTokenByRefreshTokenRequestData>): Call<AdminConsoleBaseResponse<GetTokenByRefreshTokenResponseData>>

    /**
     * For a non-2xx HTTP status Retrofit still delivers a Response, but its body is null and the
     * content sits in errorBody, so callers must check isSuccessful before reading the envelope.
     */
    @POST("api/customer/login")
    fun loginIn(@Body data: AdminConsoleBaseRequest<UserLoginInRequestData>): Call<AdminConsoleBaseResponse<UserLoginInResponseData>>

    @POST("api/customer/logout")
    fun loginOut(@Body data: AdminConsoleBaseRequest<UserLoginOutRequestData>): Call<AdminConsoleBaseResponse<UserLoginOutResponseData>>

    @POST("api/customer/deregister")
    fun userDeRegistration(@Body data: AdminConsoleBaseRequest<UserDeRegistrationRequestData>):
            Call<AdminConsoleBaseResponse<UserDeRegistrationResponseData>>

    @POST("api/customer/status")
    fun userLoginStatus(@Body data: AdminConsoleBaseRequest<UserLoginStatusRequestData>): Call<AdminConsoleBaseResponse<UserLoginStatusResponseData>>

    /**
     * Posts to api/customer/update and sends UserRegistrationRequestData as the payload, so any
     * change to that server route affects this call.
     */
    @POST("api/customer/update")
    fun userRegistration(@Body data: AdminConsoleBaseRequest<UserRegistrationRequestData>): Call<AdminConsoleBaseResponse<UserRegistrationResponseData>>

    @POST("api/customer/updatePreferences")
    fun userUpdatePreferences(@Body data: AdminConsoleBaseRequest<UserUpdatePreferencesRequestData>):
            Call<AdminConsoleBaseResponse<UserUpdatePreferencesResponseData>>

    /* === notification === */
    @POST("api/NotificationHubs/CreateOrUpdateInstallation")
    fun createOrUpdateInstallation(@Body data: AdminConsoleBaseRequest<CreateOrUpdateInstallationRequestData>):
            Call<AdminConsoleBaseResponse<CreateOrUpdateInstallationResponseData>>

    /* === ramp === */
    @POST("api/ramp/book/arrivedNotice")
    fun portableRampArrivedNotice(@Body data: AdminConsoleBaseRequest<PortableRampArrivedNoticeRequestData>):
            Call<AdminConsoleBaseResponse<PortableRampArrivedNoticeResponseData>>

    @POST("api/ramp/book/cancel")
    fun portableRampCancel(@Body data: AdminConsoleBaseRequest<PortableRampCancelRequestData>): Call<AdminConsoleBaseResponse<PortableRampCancelResponseData>>

    /**
     * All ramp booking routes share the api/ramp/book prefix and differ only in the last segment
     * and the payload type.
     */
    @POST("api/ramp/book/create")
    fun portableRampCreate(@Body data: AdminConsoleBaseRequest<PortableRampCreateRequestData>): Call<AdminConsoleBaseResponse<PortableRampCreateResponseData>>

    @POST("api/ramp/book/status")
    fun portableRampStatus(@Body data: AdminConsoleBaseRequest<PortableRampStatusRequestData>): Call<AdminConsoleBaseResponse<PortableRampStatusResponseData>>

    /* === station === */
    @POST("api/station/availability")
    fun stationAvailability(@Body data: AdminConsoleBaseRequest<StationAvailabilityRequestData>): Call<AdminConsoleBaseResponse<StationAvailabilityResponseData>>

    @POST("api/station/suspend")
    fun stationSuspend(@Body data: AdminConsoleBaseRequest<StationSuspendRequestData>): Call<AdminConsoleBaseResponse<StationSuspendResponseData>>

    /* === system === */
    @GET("api/system/server/time")
    fun systemServerTime(): Call<AdminConsoleBaseResponse<String>>

    @POST("api/system/getLocation")
    fun liveChatGetLocation(@Body data: AdminConsoleBaseRequest<LiveChatGetLocationRequestData>): Call<AdminConsoleBaseResponse<LiveChatGetLocationResponseData>>

    @POST("api/system/config")
    fun systemConfig(@Body data: AdminConsoleBaseRequest<SystemConfigRequestData>): Call<AdminConsoleBaseResponse<SystemConfigResponseData>>

    /* === CallForAssistance === */
    @POST("api/assist/call/create")
    fun callForAssistanceCreate(@Body body: RequestBody): Call<AdminConsoleBaseResponse<CallForAssistanceCreateResponseData>>

    @POST("api/livechat/getMessages")
    fun getChatMsg(@Body data: AdminConsoleBaseRequest<CallForAssistanceChatMsgRequestData>):
            Call<AdminConsoleBaseResponse<CallForAssistanceChatMsgResponseData>>

    /**
     * Like callForAssistanceCreate, this takes a prebuilt RequestBody that Retrofit sends as-is
     * without the converter, so the caller sets its content type and encoding, for example a
     * multipart picture; only the reply goes through the converter.
     */
    @POST("api/livechat/sendPicture")
    fun sendPicture(@Body body: RequestBody): Call<AdminConsoleBaseResponse<CallForAssistanceChatSendPictureResponseData>>

    /**
     * Unlike sendPicture, the text payload is serialized by the converter inside the
     * AdminConsoleBaseRequest envelope.
     */
    @POST("api/livechat/sendText")
    fun sendText(@Body data: AdminConsoleBaseRequest<CallForAssistanceChatSendTextRequestData>):
            Call<AdminConsoleBaseResponse<CallForAssistanceChatSendTextResponseData>>

    /* === CallForAssistance === */
    @POST("api/assist/call/status")
    fun callForAssistanceStatus(@Body data: AdminConsoleBaseRequest<CallForAssistanceStatusRequestData>):
            Call<AdminConsoleBaseResponse<CallForAssistanceStatusResponseData>>

    /* === instance === */
    companion object {
        // Cached service filled on the first getInstance call. It is a public var, so setting it
        // to null makes the next getInstance rebuild the client and read the base URL again.
        var adminConsoleApiService: AdminConsoleApiService? = null

        // Builds the service once and returns the same object afterwards. The base URL is read
        // from configuration only at that first build, while the key header name and value are
        // read again on every request by the interceptor.
        fun getInstance(): AdminConsoleApiService {
            if (adminConsoleApiService == null) {
                // Starts from the builder that UnsafeOkHttpClient returns and adds the key
                // interceptor first, so OkHttp runs it before any interceptor added later.
                val builder = UnsafeOkHttpClient.getUnsafeOkHttpClient().addInterceptor(object : Interceptor {
                    // header() replaces any existing header of that name instead of adding a
                    // second one, so a value set by a caller under the same name is overwritten.
                    override fun intercept(chain: Interceptor.Chain) = chain.proceed(
                        chain.request().newBuilder().header(
                            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_HEADER),
                            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_VALUE)
                        ).build()
                    )
                }).connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                // add logging as last interceptor
                val interceptor = LoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.NONE
                )
                // Added after the key interceptor, so OkHttp runs it second and it sees the
                // request with the key header already set.
                builder.addInterceptor(interceptor)
                // This shared instance decodes with CustomGsonConverterFactory, not the stock
                // GsonConverterFactory that getNoResponseInstance uses. builder.build() fixes the
                // interceptor list and timeouts at this point, so later changes to the builder do
                // not reach the service.
                adminConsoleApiService =
                    Retrofit.Builder().baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_BASE_URL))
                        .addConverterFactory(CustomGsonConverterFactory.create()).client(builder.build()).build()
                        .create(AdminConsoleApiService::class.java)
            }
            // Non-null here because the branch above assigns it whenever it was null.
            return adminConsoleApiService!!
        }

        // Builds a new Retrofit service with its own OkHttp client on every call and caches
        // nothing. It reads the base URL each time and decodes with the stock
        // GsonConverterFactory, while the headers, timeouts and interceptor order match
        // getInstance.
        fun getNoResponseInstance() = Retrofit.Builder()
            .baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                UnsafeOkHttpClient.getUnsafeOkHttpClient()
                    .addInterceptor(object : Interceptor {
                        // Uses the same per-request configuration lookup as getInstance, so both
                        // clients send the same key header for the current configuration.
                        override fun intercept(chain: Interceptor.Chain) = chain.proceed(
                            chain.request().newBuilder().header(
                                LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_HEADER),
                                LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_VALUE)
                            ).build()
                        )
                    })
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .apply {
                        // add logging as last interceptor
                        addInterceptor(LoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    }
                    .build()
            )
            .build()
            .create(AdminConsoleApiService::class.java)
    }
}

/*
 * Declares the Retrofit endpoints used to poll the admin console for assistance-call status, ramp
 * booking status, system config, live-chat messages and server time, and builds one shared client
 * for all of them. Each POST sends its payload wrapped in AdminConsoleBaseRequest and gets the
 * matching data back inside AdminConsoleBaseResponse. The companion's instance getter builds the
 * OkHttp client and Retrofit object on first access and caches the result in apiService. Later
 * calls return that cached object. The base URL is read from LSConfigWrapper once, at build time.
 * The API key header is read again on every request.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseRequest
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PollingConsoleApiService {

    @POST("api/assist/call/status")
    fun callForAssistanceStatus(
        @Body data: AdminConsoleBaseRequest<CallForAssistanceStatusRequestData>
    ): Call<AdminConsoleBaseResponse<CallForAssistanceStatusResponseData>>

    @POST("api/ramp/book/status")
    fun portableRampStatus(
        @Body data: AdminConsoleBaseRequest<PortableRampStatusRequestData>
    ): Call<AdminConsoleBaseResponse<PortableRampStatusResponseData>>

    @POST("api/system/config")
    fun systemConfig(
        @Body data: AdminConsoleBaseRequest<SystemConfigRequestData>
    ): Call<AdminConsoleBaseResponse<SystemConfigResponseData>>

    @POST("api/livechat/getMessages")
    fun getChatMsg(
        @Body data: AdminConsoleBaseRequest<CallForAssistanceChatMsgRequestData>
    ): Call<AdminConsoleBaseResponse<CallForAssistanceChatMsgResponseData>>

    /**
     * This is the only endpoint without a request body. Its payload is a plain String rather than
     * a typed data object.
     */
    @GET("api/system/server/time")
    fun systemServerTime(
    ): Call<AdminConsoleBaseResponse<String>>

    companion object {

        // This cache is public and mutable. Setting it to null makes the next read of instance
        // build a fresh client and read the base URL again.
        var apiService: PollingConsoleApiService? = null

        val instance: PollingConsoleApiService
            get() {
                if (apiService == null) {
                    // addInterceptor returns the same builder, so reassigning instance keeps
                    // chaining on one builder that the timeouts and logging are added to below.
                    var instance = UnsafeOkHttpClient.getUnsafeOkHttpClient()

                    // Adds the admin console API key header to every request
                    instance = instance.addInterceptor(object : Interceptor {
                        // The header name and value are looked up inside intercept, so they are
                        // read per request and can change after the client is built. header()
                        // replaces any existing header with that name instead of adding a second
                        // one.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            var request: Request = chain.request()
                            request = request.newBuilder().header(
                                LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_HEADER),
                                LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_KEY_VALUE)
                            ).build()
                            return chain.proceed(request)
                        }
                    })

                    // Connect, read and write each get their own 60-second limit.
                    instance.connectTimeout(60, TimeUnit.SECONDS)
                    instance.readTimeout(60, TimeUnit.SECONDS)
                    instance.writeTimeout(60, TimeUnit.SECONDS)
                    // OkHttp runs application interceptors in the order they were added. The
                    // key-header interceptor was added first, so this one sees requests that
                    // already carry the header.
                    val logging = LoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    instance.addInterceptor(logging)

                    val client = instance.build()

                    // Retrofit rejects a base URL whose path does not end in "/", so the
                    // configured ADMIN_CONSOLE_API_BASE_URL must end that way. Otherwise the first
                    // access of instance throws.
                    val retrofit = Retrofit.Builder()
                        .baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_API_BASE_URL))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()

                    apiService = retrofit.create(PollingConsoleApiService::class.java)
                }

                // The value is either freshly assigned above or cached from an earlier call.
                return apiService!!
            }
    }
}

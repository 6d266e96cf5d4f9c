/*
 * Fetches outage.xml from the configured outage base URL as unparsed text, through a Retrofit
 * service that is created on first use and then cached.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper

import okhttp3.Interceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

interface LiftNotificationApiService {
    /**
     * The path is relative, so the base URL must end in a slash and point at the folder that holds
     * outage.xml.
     */
    @GET("outage.xml")
    fun getLiftNotification(): Call<String>

    companion object {
        // Set on the first getInstance call; setting it to null forces a rebuild that reads the
        // base URL again.
        var liftNotificationApiService: LiftNotificationApiService? = null

        fun getInstance(): LiftNotificationApiService {
            if (liftNotificationApiService == null) {
                // Converters are tried in the order they are added, so ScalarsConverterFactory
                // handles this String result, and Gson is consulted only for types Scalars cannot
                // convert.
                liftNotificationApiService =
                    Retrofit.Builder()
                        .baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_OUTAGE_API_BASE_URL))
                        .client(
                            UnsafeOkHttpClient.getUnsafeOkHttpClient().addInterceptor(object : Interceptor {
                                // Passes each request on unchanged and adds no headers, unlike the
                                // admin console clients.
                                override fun intercept(chain: Interceptor.Chain) =
                                    chain.proceed(chain.request().newBuilder().build())
                            }).build()
                        )
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(LiftNotificationApiService::class.java)
            }
            return liftNotificationApiService!!
        }
    }
}

package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Traffic-news alert feed. MTR_TNEWS_ALERT_BASE_URL is the full URL of the XML file, so the
 * request goes to that URL as it is; the body comes back as a plain String (ItemsListRSS XML).
 */
interface TrafficNewsApiService {

    /**
     * Called without arguments: the URL defaults to the configured feed.
     */
    @GET
    fun getTrafficNewsAlert(@Url url: String = feedUrl()): Call<String>

    /* === instance === */
    companion object {
        var trafficNewsApiService: TrafficNewsApiService? = null

        fun feedUrl(): String = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_TNEWS_ALERT_BASE_URL)

        val instance: TrafficNewsApiService
            get() {
                if (trafficNewsApiService == null) {
                    val builder = UnsafeOkHttpClient.getUnsafeOkHttpClient()
                        .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                    // add logging as last interceptor
                    builder.addInterceptor(LoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    // Retrofit needs a base URL ending in "/": the feed's folder. The request
                    // itself uses the full feed URL.
                    val feed = feedUrl()
                    trafficNewsApiService =
                        Retrofit.Builder().baseUrl(feed.substring(0, feed.lastIndexOf('/') + 1))
                            .addConverterFactory(ScalarsConverterFactory.create()).client(builder.build()).build()
                            .create(TrafficNewsApiService::class.java)
                }
                return trafficNewsApiService!!
            }
    }
}

package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppTNewsBannerResponseModel

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * App content API (JSON, all GET, no parameters). Paths are relative to APP_API_BASE_URL, which
 * must end with "/".
 */
interface MtrAppApiService {

    @GET("config")
    fun getConfigApi(): Call<MtrAppConfigApiResponseModel>

    @GET("content")
    fun getContentApi(): Call<MtrAppContentApiResponseModel>

    @GET("marketBanners")
    fun getMarketBanners(): Call<MtrAppMarketBannerResponseModel>

    @GET("tnewsBanners")
    fun getTNewsBanners(): Call<MtrAppTNewsBannerResponseModel>

    /* === instance === */
    companion object {
        var mtrAppApiService: MtrAppApiService? = null

        fun getInstance(): MtrAppApiService {
            if (mtrAppApiService == null) {
                val builder = UnsafeOkHttpClient.getUnsafeOkHttpClient()
                    .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                // add logging as last interceptor
                builder.addInterceptor(LoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                mtrAppApiService =
                    Retrofit.Builder().baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.APP_API_BASE_URL))
                        .addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build()
                        .create(MtrAppApiService::class.java)
            }
            return mtrAppApiService!!
        }
    }
}

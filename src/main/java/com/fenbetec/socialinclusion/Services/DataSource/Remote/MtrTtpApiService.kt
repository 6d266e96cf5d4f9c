package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.DataSource.CustomGsonConverterFactory
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpAttractionsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpCompleteRouteModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpMTRSignagesResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpStationExitsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpStationServiceHoursResponseModel

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Trip-planner API (JSON, all GET). Paths are relative to MTR_TTP_API_BASE_URL, which must end
 * with "/". Every request carries the API-key header named by MTR_TTP_API_KEY_HEADER.
 */
interface MtrTtpApiService {

    /* === data set versions === */
    @GET("lastUpdate")
    fun getLastUpdate(): Call<MtrTtpLastUpdateResponseModel>

    /* === data sets, each asked for at the version getLastUpdate reported === */
    @GET("hrStations")
    fun getHRStations(@Query("version") version: String): Call<MtrTtpHRStationsResponseModel>

    @GET("lrStations")
    fun getLRStations(@Query("version") version: String): Call<MtrTtpLRStationsResponseModel>

    @GET("mtrSignages")
    fun getMTRSignages(@Query("version") version: String): Call<MtrTtpMTRSignagesResponseModel>

    @GET("attractions")
    fun getAttractions(@Query("version") version: String): Call<MtrTtpAttractionsResponseModel>

    @GET("stationExits")
    fun getStationExits(@Query("version") version: String): Call<MtrTtpStationExitsResponseModel>

    @GET("stationServiceHours")
    fun getStationServiceHours(@Query("version") version: String): Call<MtrTtpStationServiceHoursResponseModel>

    /* === routes === */
    /**
     * Origin triple, destination triple, then lang ("tc"/"en"). Types are "HRStation" or
     * "LRStation"; the values are station ids.
     */
    @GET("completeRoutes")
    fun getCompleteRoutes(
        @Query("oLabel") oLabel: String,
        @Query("oValue") oValue: Int,
        @Query("oType") oType: String,
        @Query("dLabel") dLabel: String,
        @Query("dValue") dValue: Int,
        @Query("dType") dType: String,
        @Query("lang") lang: String
    ): Call<MtrTtpCompleteRouteModel>

    /**
     * o and d are heavy-rail station ids.
     */
    @GET("hrRoutes")
    fun getHRRoutes(@Query("o") o: String, @Query("d") d: String, @Query("lang") lang: String): Call<MtrTtpHRRoutesModel>

    /**
     * o and d are light-rail station ids.
     */
    @GET("lrRoutes")
    fun getLRRoutes(@Query("o") o: String, @Query("d") d: String, @Query("lang") lang: String): Call<MtrTtpLRRoutesModel>

    /* === instance === */
    companion object {
        var mtrTtpApiService: MtrTtpApiService? = null

        fun getInstance(): MtrTtpApiService {
            if (mtrTtpApiService == null) {
                val builder = UnsafeOkHttpClient.getUnsafeOkHttpClient().addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain) = chain.proceed(
                        chain.request().newBuilder().header(
                            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_TTP_API_KEY_HEADER),
                            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_TTP_API_KEY_VALUE)
                        ).build()
                    )
                }).connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                // add logging as last interceptor
                builder.addInterceptor(LoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                // The custom converter also posts the 601/603/604 error events for
                // MtrTtpBaseResponseModel bodies.
                mtrTtpApiService =
                    Retrofit.Builder().baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_TTP_API_BASE_URL))
                        .addConverterFactory(CustomGsonConverterFactory.create()).client(builder.build()).build()
                        .create(MtrTtpApiService::class.java)
            }
            return mtrTtpApiService!!
        }
    }
}

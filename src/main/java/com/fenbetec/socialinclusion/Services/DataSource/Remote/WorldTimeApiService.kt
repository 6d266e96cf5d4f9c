package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.Model.WorldTimeApi.WorldTimeResponseModel

import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Current time from a time server, used only to date the in-app review prompt. Its base URL is the
 * setting WORLD_TIME_API_BASE_URL.
 */
interface WorldTimeApiService {

    @GET("now")
    fun getWorldTime(): Call<WorldTimeResponseModel>

    /* === instance === */
    companion object {
        var worldTimeApiService: WorldTimeApiService? = null

        fun getInstance(): WorldTimeApiService {
            if (worldTimeApiService == null) {
                val client = UnsafeOkHttpClient.getUnsafeOkHttpClient()
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                    .build()
                worldTimeApiService =
                    Retrofit.Builder()
                        .baseUrl(LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.WORLD_TIME_API_BASE_URL))
                        .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                        .create(WorldTimeApiService::class.java)
            }
            return worldTimeApiService!!
        }
    }
}

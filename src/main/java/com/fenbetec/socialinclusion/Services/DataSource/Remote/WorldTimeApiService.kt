package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.Services.Model.WorldTimeApi.WorldTimeResponseModel

import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Current time from a time server, used only to date the in-app review prompt. No LSConfigKey
 * names this server, so its base URL is the constant below.
 */
interface WorldTimeApiService {

    @GET("now")
    fun getWorldTime(): Call<WorldTimeResponseModel>

    /* === instance === */
    companion object {
        const val BASE_URL = "http://127.0.0.1:18080/worldtime/"

        var worldTimeApiService: WorldTimeApiService? = null

        fun getInstance(): WorldTimeApiService {
            if (worldTimeApiService == null) {
                val client = UnsafeOkHttpClient.getUnsafeOkHttpClient()
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                    .build()
                worldTimeApiService =
                    Retrofit.Builder().baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                        .create(WorldTimeApiService::class.java)
            }
            return worldTimeApiService!!
        }
    }
}

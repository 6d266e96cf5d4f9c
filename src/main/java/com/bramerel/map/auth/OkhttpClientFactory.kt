/*
 * Builds a new OkHttp client on each call, with 3-second connect, write and read timeouts, up to
 * 20 concurrent requests per host, and a logging interceptor set to log nothing; it adds no token
 * or version interceptor.
 */
package com.bramerel.map.auth

import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 *
 *  OkHttp client without token injection
 */
object OkhttpClientFactory {
  fun getNotAuthOkhttpClient(): OkHttpClient? {
    val interceptor = HttpLoggingInterceptor()
    interceptor.level = HttpLoggingInterceptor.Level.NONE
    val dispatcher = Dispatcher()
    dispatcher.maxRequestsPerHost = 20
    return OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .addInterceptor(interceptor)
        .connectTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()
  }
}

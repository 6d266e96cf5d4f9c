package com.fenbetec.socialinclusion.Services.DataSource.Remote

import com.fenbetec.socialinclusion.Utils.LogUtil

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logging to LogUtil. HttpLoggingInterceptor is final, so this wraps one; setLevel returns
 * this interceptor so it can be passed straight to addInterceptor.
 */
class LoggingInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtil.d("OkHttp", message)
        }
    })

    fun setLevel(level: HttpLoggingInterceptor.Level): LoggingInterceptor {
        logger.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}

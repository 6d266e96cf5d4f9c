package com.fenbetec.socialinclusion.Services.DataSource.Remote

import okhttp3.OkHttpClient

/**
 * Gives every service a fresh OkHttpClient builder to add its own interceptors and timeouts to.
 * The name is kept for its callers; certificates are checked the platform's normal way.
 */
object UnsafeOkHttpClient {
    fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}

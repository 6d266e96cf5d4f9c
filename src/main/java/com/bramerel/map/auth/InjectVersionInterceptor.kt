/*
 * Adds the install identifier and SDK version headers to every request before passing it down the
 * chain.
 */
package com.bramerel.map.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 用以添加identifier和sdkVersion信息
 */
class InjectVersionInterceptor:Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = RequestBuilderUtils.getAddVersionHeaderRequest(chain)
        return chain.proceed(request)
    }
}

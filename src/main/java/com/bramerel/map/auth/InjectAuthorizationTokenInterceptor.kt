/*
 * Adds the ID token header before proceeding; when no token is available the call is cancelled.
 */
package com.bramerel.map.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * 用以包装通用请求
 */
class InjectAuthorizationTokenInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = RequestBuilderUtils.getAddTokenHeaderRequest(chain)
    return chain.proceed(request)
  }
}

/*
 * Builds header-augmented copies of the chain's current request from values of the CognitoContext
 * singleton; both injecting interceptors and the 401 retry call into it.
 */
package com.bramerel.map.auth

import okhttp3.Interceptor
import okhttp3.Request

/**
 * 用以包装通用请求
 */
object RequestBuilderUtils {
    // add token header
    fun getAddTokenHeaderRequest(chain: Interceptor.Chain): Request {
        val cognitoContext: CognitoContext? = CognitoContext.cognitoContext
        var idToken: String? = cognitoContext?.getIdToken()
        // A missing context and a failed fetch both end as an empty token; the call is then
        // cancelled and the request returned without the token header.
        if (idToken == null || idToken.isEmpty()) {
            idToken = ""
        }
        if (idToken.isEmpty()) {
            chain.call().cancel()
        }
        val request = chain.request()
        return if (!idToken.isEmpty()) {
            request.newBuilder()
                .header("token", idToken)
                .build()
        } else request
    }

    fun getAddVersionHeaderRequest(chain: Interceptor.Chain): Request {
        if (chain.request() == null || chain.request().url == null) {
            return chain.request()
        }
        val cognitoContext: CognitoContext? = CognitoContext.cognitoContext
        var identifier: String? = cognitoContext?.getIdentifier()
        if (identifier == null) {
            identifier = ""
        }
        val sdkVersion: String? =
            cognitoContext?.getVersionName(chain.request().url.toString())
        // header replaces any existing value; without a context both headers are sent empty, and
        // unrecognized hosts get a single-space sdkVersion.
        return chain.request().newBuilder().header("identifier", identifier)
            .header("sdkVersion", sdkVersion ?: "").build()
    }
}

/*
 * Retrofit interface whose verification method POSTs the request as the body to
 * ums/v2/applications/auth and returns a Call wrapping MapServerResult.
 */
package com.bramerel.map.auth.user

import com.bramerel.map.auth.MapServerResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface UserRemoteService {

    @POST("ums/v2/applications/auth")
    fun verification(@Body userVerificationRequest: UserVerificationRequest
    ): Call<MapServerResult<UserVerificationResult>>
}

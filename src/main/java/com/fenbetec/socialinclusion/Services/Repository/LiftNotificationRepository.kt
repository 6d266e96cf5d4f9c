/*
 * Fetches lift notifications as a raw String through a Retrofit Call that the caller must execute.
 */
package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Remote.LiftNotificationApiService

import retrofit2.Call

class LiftNotificationRepository(private val liftNotificationApiService: LiftNotificationApiService) {

    fun getLiftNotification(): Call<String> {
        return liftNotificationApiService.getLiftNotification()
    }
}

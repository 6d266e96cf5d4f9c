/*
 * Forwards the traffic news alert request to TrafficNewsApiService and returns a Call whose body
 * is an unparsed String.
 */
package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Remote.TrafficNewsApiService

import retrofit2.Call

class TrafficNewsRepository(private val trafficNewsApiService: TrafficNewsApiService) {
    fun getTrafficNewsAlert(): Call<String> {
        return trafficNewsApiService.getTrafficNewsAlert()
    }
}

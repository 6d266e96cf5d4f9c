/*
 * Passes each MTR TTP request straight to MtrTtpApiService and hands back its retrofit2 Call,
 * which the caller must execute or enqueue. The station, signage, attraction, exit and
 * service-hour lookups each take a version string. getLastUpdate takes no arguments. The route
 * lookups take a lang argument, and getRequestLanguage turns the device locale into the "tc" or
 * "en" value they expect. The repository keeps no state of its own, so calls can be made in any
 * order.
 */
package com.fenbetec.socialinclusion.Services.Repository

import android.content.Context

import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpAttractionsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpCompleteRouteModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpMTRSignagesResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpStationExitsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpStationServiceHoursResponseModel
import com.fenbetec.socialinclusion.Utils.LocaleUtil

import retrofit2.Call

class MtrTtpRepository(private val mtrTtpApiService: MtrTtpApiService) {

    fun getLastUpdate(): Call<MtrTtpLastUpdateResponseModel> {
        return mtrTtpApiService.getLastUpdate()
    }

    fun getHRStations(version: String): Call<MtrTtpHRStationsResponseModel> {
        return mtrTtpApiService.getHRStations(version)
    }

    fun getLRStations(version: String): Call<MtrTtpLRStationsResponseModel> {
        return mtrTtpApiService.getLRStations(version)
    }

    fun getMTRSignages(version: String): Call<MtrTtpMTRSignagesResponseModel> {
        return mtrTtpApiService.getMTRSignages(version)
    }

    fun getAttractions(version: String): Call<MtrTtpAttractionsResponseModel> {
        return mtrTtpApiService.getAttractions(version)
    }

    fun getStationExits(version: String): Call<MtrTtpStationExitsResponseModel> {
        return mtrTtpApiService.getStationExits(version)
    }

    fun getStationServiceHours(version: String): Call<MtrTtpStationServiceHoursResponseModel> {
        return mtrTtpApiService.getStationServiceHours(version)
    }

    /**
     * Origin and destination are each described by a label, an integer value and a type string.
     * They are forwarded in that order, origin triple first, then lang.
     */
    fun getCompleteRoutes(oLabel: String, oValue: Int, oType: String, dLabel: String, dValue: Int, dType: String, lang: String): Call<MtrTtpCompleteRouteModel> {
        return mtrTtpApiService.getCompleteRoutes(oLabel, oValue, oType, dLabel, dValue, dType, lang)
    }

    /**
     * Heavy-rail and light-rail route lookups take the origin and destination as plain strings,
     * unlike the labelled triples of getCompleteRoutes.
     */
    fun getHRRoutes(o: String, d: String, lang: String): Call<MtrTtpHRRoutesModel> {
        return mtrTtpApiService.getHRRoutes(o, d, lang)
    }

    fun getLRRoutes(o: String, d: String, lang: String): Call<MtrTtpLRRoutesModel> {
        return mtrTtpApiService.getLRRoutes(o, d, lang)
    }

    /**
     * The route language: "tc" for the ZH locale, "en" for any other, as AdminConsoleRepository's.
     */
    fun getRequestLanguage(context: Context): String {
        return when (LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> "tc"
            else -> "en"
        }
    }
}

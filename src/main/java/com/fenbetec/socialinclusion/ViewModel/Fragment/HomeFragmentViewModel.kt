/*
 * Fetches the marketing banners from the app API, publishes the model through a LiveData, and
 * turns it into the BannerItem list the home screen shows. mtrAppGetMarketBanners posts and
 * returns the same model, so a caller can hand its return value straight to
 * getMarketingBannerItems. An HTTP error status shows a dialog and returns null without posting
 * anything. A thrown error instead posts a message to errorMessageMutableLiveData and posts null
 * as the banner value.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItem
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import retrofit2.Response
import retrofit2.awaitResponse

import java.util.concurrent.CancellationException

class HomeFragmentViewModel(
    private val mtrTtpRepository: MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context
): BaseFragmentViewModel() {

    /**
     * Shared by every screen through the companion, so a value posted on one page reaches the
     * observers of another.
     */
    companion object {
        /**
         * (false, bookingId) asks the ramp landing to fetch that booking's status and show the
         * outstanding-booking popup; (true, "") says the read status was stored and nothing is to
         * be fetched.
         */
        val bookingRampRecordsStatusMutableLiveData = MutableLiveData<Pair<Boolean, String>>()

        /**
         * True is posted whenever the call for assistance or its live chat changed state.
         */
        val bookingChatStatusMutableLiveData = MutableLiveData<Boolean>()
    }

    private val mtrAppMarketBannerMutableLiveData: MutableLiveData<MtrAppMarketBannerResponseModel> =
        MutableLiveData<MtrAppMarketBannerResponseModel>()
    /**
     * Exposes the very object behind the private field, typed as MutableLiveData, so outside code
     * can post to it too.
     */
    val mtrAppMarketBannerLiveData: MutableLiveData<MtrAppMarketBannerResponseModel> =
        mtrAppMarketBannerMutableLiveData

    /**
     * Returns null on an HTTP error, on a thrown error, or when the response body is null.
     */
    suspend fun mtrAppGetMarketBanners() : MtrAppMarketBannerResponseModel? {
        var marketBannerResponse: MtrAppMarketBannerResponseModel? = null

        try {
            // The inner catch only logs and rethrows, so every failure also reaches the outer
            // handler below.
            try {
                var response: Response<MtrAppMarketBannerResponseModel> = mtrAppRepository.getMarketBanners().awaitResponse()

                if(!response.isSuccessful) {
                    ErrorUtil.displayErrorDialogWithHttpCode(context, response.code(), ErrorUtil.Companion.JsonErrorCode.InvalidJsonMarketBanner)
                    return null
                }

                marketBannerResponse = response.body()

                // postValue may be called off the main thread; observers get the value later on
                // the main thread, and a null body is posted as null.
                mtrAppMarketBannerMutableLiveData.postValue(marketBannerResponse)
                Log.d("RESPONSE_DEBUG", "response (Marketing Banner): " + marketBannerResponse?.marketBanners)
            } catch(e: Throwable) {
                Log.d("RESPONSE_DEBUG", "response (Marketing Banner): " + e.message)
                throw e
            }
        } catch(e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation end the call instead of being
            // reported as a response error.
            if (e is CancellationException) throw e
            errorMessageMutableLiveData.postValue("Response ERROR: ${e.message}")
            // Posting null lets observers clear the banner area after a failure.
            mtrAppMarketBannerMutableLiveData.postValue(null)
        }

        return marketBannerResponse
    }

    /**
     * Maps each banner to a BannerItem, turning ID and rank into strings and resolving title and
     * URL through the context. A null response gives an empty list.
     */
    fun getMarketingBannerItems(marketingBannerResponse: MtrAppMarketBannerResponseModel?): List<BannerItem> {
        var bannerItems: MutableList<BannerItem> = mutableListOf()

        if(marketingBannerResponse == null) {
            return bannerItems
        }

        marketingBannerResponse.marketBanners.forEach {
            // A banner with ID 7 and rank 2 becomes an item holding "7" and "2"; items keep the
            // response order.
            bannerItems.add(BannerItem((it.ID.toString()), it.type, it.getTitle(context), it.getUrl(context), it.bgColor, it.rank.toString()))
        }

        // toList hands back a copy, so the caller never shares the list being built here.
        return bannerItems.toList()
    }
}

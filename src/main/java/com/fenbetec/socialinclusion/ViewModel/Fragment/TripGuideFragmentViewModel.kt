/*
 * Backs the trip guide screen with traffic news banners, a list of heavy rail and light rail
 * stations, and trip planner routes. getTrafficNewsBannerData first runs trafficNewsAlertUpdate,
 * which stores the alert types from the XML feed through AppApiUtil, and then fetches the banners.
 * getTrafficBannerItems filters banners against those stored types, so it should get the result of
 * that refresh. setStationData fills the station list that findStation falls back on, and
 * getTripPlantData posts converted routes to mtrTtpData. Busy state goes to
 * isEnableLoadingMutableLiveData and is reset on each finished or failed request.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.DataSource.Remote.TrafficNewsApiService
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppTNewsBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTrafficNewsAlertApi.MtrTrafficNewsAlertRoot
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Services.Repository.TrafficNewsRepository
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.ColorUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItem
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

import retrofit2.awaitResponse

class TripGuideFragmentViewModel(private val mtrTtpRepository: MtrTtpRepository, private val mtrAppRepository: MtrAppRepository, private val context: Context) :
    BaseFragmentViewModel() {

    /**
     * These live in the companion, so they are shared by every instance of this view model and
     * outlive any single screen.
     */
    companion object {
        var startStationMutableLiveData = MutableLiveData<Station>()
        var endStationMutableLiveData = MutableLiveData<Station>()

        /**
         * The stations last chosen on the ramp booking form's station page; unset until then.
         */
        lateinit var startStation: Station
        lateinit var endStation: Station
    }

    /**
     * init() posts an empty MtrTtpData here to clear old routes; getTripPlantData posts converted
     * results here.
     */
    val mtrTtpData = MutableLiveData<MtrTtpData>()
    /**
     * Rebuilt by setStationData with heavy rail stations first, then light rail stations tagged
     * "LRStation".
     */
    var stations = mutableListOf<Station>()

    private val mtrTrafficNewsBannerMutableLiveData = MutableLiveData<MtrAppTNewsBannerResponseModel>()
    /**
     * Refers to the same MutableLiveData object as the private field, typed as MutableLiveData.
     */
    val mtrTrafficNewsBannerLiveData = mtrTrafficNewsBannerMutableLiveData

    private val language: String

    /**
     * Fixed at construction, so a later locale change takes effect only in a new instance; ZH maps
     * to "tc" and every other locale to "en", and getTripPlantData sends it with the route
     * request.
     */
    init {
        language = when (LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> "tc"
            else -> "en"
        }
    }

    /**
     * Returns the banner body, or null when the HTTP call fails, the body is null or an exception
     * is thrown; only the HTTP failure path shows a dialog, while exceptions are caught without
     * one.
     */
    suspend fun getTrafficNewsBannerData(): MtrAppTNewsBannerResponseModel? {
        var responseData: MtrAppTNewsBannerResponseModel? = null
        isEnableLoadingMutableLiveData.postValue(true)

        // This runs before the banner request so that AppApiUtil.getTNewsAlertTypes() holds the latest
        // feed when getTrafficBannerItems filters. It catches its own exceptions, so the banner
        // request still goes ahead.
        trafficNewsAlertUpdate()

        try {
            val response = mtrAppRepository.getTNewsBanners().awaitResponse()

            if (response.isSuccessful) {
                responseData = response.body()
                mtrTrafficNewsBannerMutableLiveData.postValue(responseData)
            } else {
                // display network error dialog
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code(), ErrorUtil.Companion.JsonErrorCode.InvalidJsonTrafficBanner)
            }
            // The loading flag is cleared on both the success and failure paths and again in the
            // catch, so the spinner does not stay on.
            isEnableLoadingMutableLiveData.postValue(false)
        } catch (e: Throwable) {
            isEnableLoadingMutableLiveData.postValue(false)
        }

        return responseData
    }

    fun getTrafficBannerItems(trafficNewsBanner: MtrAppTNewsBannerResponseModel?): List<BannerItem> {
        val trafficBannerList = mutableListOf<BannerItem>()

        if (trafficNewsBanner == null) return trafficBannerList

        // addedBannerIndex counts only the banners that are added, so ids and timeline dots run
        // 0..n-1 with no gaps. For example, banners [2, 1] with alert types [3] give one item, the type 1
        // banner, with id "0".
        var addedBannerIndex = 0
        trafficNewsBanner.tNewsBanner.forEach { bannerData ->
            Log.d("TRAFFIC_NEWS_DEBUG", "bannerData.bannerType: ${bannerData.bannerType}")
            Log.d("TRAFFIC_NEWS_DEBUG", "bannerData.bannerType: ${bannerData.bannerType == 2}")
            Log.d("TRAFFIC_NEWS_DEBUG", "bannerData alert type: ${AppApiUtil.getTNewsAlertTypes()}")
            // Type 1 banners show when the alert types include 2, 3 or 4, and type 2 banners when
            // they include 1; any other type is never added. For example, types [1] keep only type
            // 2 banners.
            var shouldAdd = if (bannerData.bannerType!! == 1) {
                AppApiUtil.getTNewsAlertTypes().contains(2) || AppApiUtil.getTNewsAlertTypes().contains(3) || AppApiUtil.getTNewsAlertTypes().contains(4)
            } else {
                false
            }
            if (bannerData.bannerType!! == 2 && AppApiUtil.getTNewsAlertTypes().contains(1)) {
                shouldAdd = true
            }
            Log.d("TRAFFIC_NEWS_DEBUG", "is Add = $shouldAdd")

            if (shouldAdd) {
                var bannerUrl: String? = null
                // The URL comes from the app config by banner type; the title comes from the
                // banner's own data for the current context.
                if (bannerData.bannerType!! == 1) {
                    bannerUrl = AppApiUtil.getAppConfig(context)!!.tNewsBanner.alertBannerUrl.getUrl(context)
                } else if (bannerData.bannerType!! == 2) {
                    bannerUrl = AppApiUtil.getAppConfig(context)!!.tNewsBanner.typhoonBannerUrl.getUrl(context)
                }

                trafficBannerList.add(
                    BannerItem(
                        ID = addedBannerIndex.toString(),
                        type = bannerData.bannerType.toString(),
                        title = bannerData.getTitle(context),
                        url = bannerUrl,
                        bgColor = ColorUtil.getTrafficNewsBannerBgColor(bannerData.bannerType.toString()),
                        rank = addedBannerIndex.toString(),
                        textColor = ColorUtil.getTrafficNewsBannerTextColor(bannerData.bannerType.toString())
                    )
                )
                addedBannerIndex++
            }
        }

        // Returns a read-only copy, so callers cannot add to the working list.
        return trafficBannerList.toList()
    }

    fun init() {
        mtrTtpData.postValue(MtrTtpData())
    }

    fun setLoading(isEnable: Boolean) {
        isEnableLoadingMutableLiveData.postValue(isEnable)
    }

    /**
     * Starts from a new list, so repeated calls replace the stations rather than appending
     * duplicates.
     */
    fun setStationData(context: Context) {
        stations = mutableListOf()
        MtrDataUtil.getHrStation(context).stations.let {
            stations.addAll(it)
        }
        MtrDataUtil.getLrStation(context).stations.let { list ->
            list.forEach { station -> station.stationType = "LRStation" }
            stations.addAll(list)
        }
        // Gets the full combined list, so light rail entries already carry their "LRStation" tag.
        getNearestStation(context, stations)
        checkLocationServicePermission(context)
    }

    /**
     * Compares name with both the Chinese and English names; the loop does not stop early, so the
     * last match wins. With no match it returns stations[0], which needs setStationData to have
     * filled the list first, or the index fails.
     */
    fun findStation(name: String, isHr: Boolean): Station {
        var foundStation = stations[0]
        if (isHr) {
            // Searches a fresh list from MtrDataUtil, not the stations field.
            MtrDataUtil.getHrStation(context).stations.let { stations ->
                stations.forEach { station ->
                    if (station.nameTC == name || station.nameEN == name) {
                        foundStation = station
                    }
                }
            }
        } else {
            MtrDataUtil.getLrStation(context).stations.let { stations ->
                stations.forEach { station ->
                    if (station.nameTC == name || station.nameEN == name) {
                        foundStation = station
                    }
                }
            }
        }
        return foundStation
    }

    /**
     * Returns at once; the request runs on GlobalScope, not tied to this view model's lifetime,
     * and the result arrives only through mtrTtpData.
     */
    fun getTripPlantData(startPoint: Int, endPoint: Int, oType: String, dType: String, startStationName: String, endStationName: String) {
        try {
            isEnableLoadingMutableLiveData.postValue(true)
            // TripPlannerApi
            GlobalScope.launch {
                try {
                val response = mtrTtpRepository.getCompleteRoutes(
                    startStationName,
                    startPoint,
                    oType,
                    endStationName,
                    endPoint,
                    dType,
                    language
                ).awaitResponse()

                // A failed status and a successful reply with a null body both show the HTTP code
                // dialog and clear loading.
                if (!response.isSuccessful) {
                    // display network error dialog
                    ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                    isEnableLoadingMutableLiveData.postValue(false)
                } else {
                    response.body().let { responseData ->
                        if (responseData == null) {
                            // display network error dialog
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            isEnableLoadingMutableLiveData.postValue(false)
                        } else {
                            // Converts the raw planner reply with MtrDataUtil before posting, so
                            // observers receive display-ready data.
                            mtrTtpData.postValue(MtrDataUtil.getConvertedTripPlannerData(responseData, context))
                            isEnableLoadingMutableLiveData.postValue(false)
                        }
                    }
                }
                } catch (e: Throwable) {
                    Log.d("RESPONSE_ERROR", "response3: ${e.message}")
                    isEnableLoadingMutableLiveData.postValue(false)
                }
            }
        } catch (e: Throwable) {
            // This outer catch only covers errors while starting the coroutine; failures inside it
            // are handled by the inner catch.
            Log.d("RESPONSE_ERROR", "response3: ${e.message}")
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * Posts to the shared companion LiveData, so observers tied to any instance see the new start
     * station.
     */
    fun updateStartStation(station: Station) {
        startStationMutableLiveData.postValue(station)
    }

    /**
     * Fetches the traffic news alert XML and stores the numeric type of each item for
     * getTrafficBannerItems. Exceptions are logged and swallowed, so the banner request that
     * follows still runs.
     */
    private suspend fun trafficNewsAlertUpdate() {
        try {
            val response = TrafficNewsRepository(TrafficNewsApiService.instance).getTrafficNewsAlert().awaitResponse()

            if (response.isSuccessful) {
                val rawXmlResponse = response.body()
                Log.d("TNEWS_DEBUG", "XML String: $rawXmlResponse")
                val observer: Serializer = Persister()
                // Parses the body with the Simple XML Persister; malformed XML throws, is caught
                // below, and then no types are saved.
                val result = observer.read(MtrTrafficNewsAlertRoot::class.java, rawXmlResponse)
                val types = mutableListOf<Int>()
                // Items whose type is not an integer are skipped. For example, types "1", "x" and
                // "3" give [1, 3].
                result.items.forEach { item ->
                    try {
                        types.add(item.type.toInt())
                    } catch (e: Exception) {
                        // ignore it
                    }
                }
                // The list is saved even when it is empty. On an HTTP failure nothing is saved
                // here, so filtering uses whatever types were stored before.
                AppApiUtil.saveTNewsAlertTypes(types)
            } else {
                // display network error dialog
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code(), ErrorUtil.Companion.JsonErrorCode.InvalidJsonTrafficBanner)
            }
        } catch (e: Exception) {
            Log.d("TNEWS_DEBUG", "e: ${e.message}")
        }
    }

}

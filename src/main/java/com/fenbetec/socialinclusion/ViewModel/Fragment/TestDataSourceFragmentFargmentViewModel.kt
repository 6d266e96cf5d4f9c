/*
 * Lets a test screen fetch each of the app's data sources and show the results, with every fetch
 * posting into one of the MutableLiveData fields below for the screen to observe. The sources are
 * a local fast-exit database, a bundled priorities XML asset, a downloaded file, the transit
 * trip-planner API and the app's banner, config and content API, each called with fixed sample
 * arguments. The suspend methods await a Retrofit Call inside a coroutine the caller must provide,
 * while the non-suspend methods enqueue the Call and react in callbacks. All of them share
 * isEnableLoading, turning it on before the work and off when it ends. Failures go to errorMessage
 * as text, or to an ErrorUtil dialog built from the HTTP status code. Every update uses postValue,
 * so results can be delivered from background threads as well as the main thread.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppTNewsBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpCompleteRouteModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesResourceExitDirectory
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.IoUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Receives its repositories and a Context through the constructor; the Context is used to read
 * assets, to show error dialogs, to look up the stored HR station version and to convert
 * trip-planner data.
 */
class TestDataSourceFragmentFargmentViewModel(
    private val mtrTtpRepository:MtrTtpRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val mtrPrioritiesXmlRepository:MtrPrioritiesXmlRepository,
    private val fastExitRepository: FastExitRepository,
    private val localFileRepository: LocalFileRepository,
    private val context: Context,
): BaseFragmentViewModel() {
    /**
     * There is one LiveData per request type, and each is written only by the method that fetches
     * that data, so observers can tell results apart by field.
     */
    val mtrTtpDataLastUpdate = MutableLiveData<MtrTtpLastUpdateResponseModel?>()
    val mtrTtpDataHrStation = MutableLiveData<MtrTtpHRStationsResponseModel?>()
    val mtrTtpCompleteRoute = MutableLiveData<MtrTtpCompleteRouteModel?>()
    val mtrTtpLRRoute = MutableLiveData<MtrTtpLRRoutesModel?>()
    val mtrTtpHRRoute = MutableLiveData<MtrTtpHRRoutesModel?>()
    val mtrTtpData = MutableLiveData<MtrTtpData?>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * Shared by every request; whichever request finishes first posts false, even if another
     * request started here is still running.
     */
    val isEnableLoading = MutableLiveData<Boolean?>()
    /**
     * Holds either the first rows of the whole exit table or the result of the fixed sample query,
     * whichever of the two methods ran last.
     */
    val fastExitResult = MutableLiveData<List<FastExitExitModel>>()
    val mtrXmlExitDirectory = MutableLiveData<MtrXmlPrioritiesResourceExitDirectory?>()

    val testMessages = MutableLiveData<String>()
    val mtrAppMarketBannerData = MutableLiveData<MtrAppMarketBannerResponseModel?>()
    val mtrAppTNewsBannerData = MutableLiveData<MtrAppTNewsBannerResponseModel?>()
    val mtrAppConfigApiData = MutableLiveData<MtrAppConfigApiResponseModel?>()
    val mtrAppContentApiData = MutableLiveData<MtrAppContentApiResponseModel?>()

    //FastExit
    fun getMtrFastExitDbAllExit(){
        // take(20) caps the posted list at 20 rows; a shorter table gives all of its rows, and an
        // empty table posts an empty list. The query runs on the calling thread.
        fastExitResult.postValue(fastExitRepository.getAllExit().take(20))
    }

    fun getMtrFastExitDbExample(){
        // Fixed sample query. Only direction and day wrap their values in %; the other arguments
        // are passed as plain strings, including timeForExitStrategy as "1200".
        fastExitResult.postValue(fastExitRepository.getFastExitWithTargetExit(
            stationId = "80",
            line = "WRL",
            exit = "N1",
            direction = "%HUH%",
            facility = "Lift",
            day = "%Mon%",
            timeForExitStrategy = "1200")
        )
    }

    /**
     * Loads the bundled priorities XML into the singleton service and posts the exit directory
     * from the repository right after that load, then downloads and reads back a sample file as a
     * separate asynchronous step.
     */
    fun mtrXmlGetExit(){
        isEnableLoading.postValue(true)

        // The path is relative to the app's assets folder, and the whole file is read into one
        // string.
        val xmlString = IoUtil.readAssetAsText(context,"xml/MtrAppPriorities.xml")


        // This must run before getExitDirectory below, so that the posted directory reflects the
        // XML just read.
        MtrPrioritiesXmlService.getInstance().updateDataByXmlString(xmlString)
        mtrXmlExitDirectory.postValue(mtrPrioritiesXmlRepository.getExitDirectory())

        if (localFileRepository != null){
            // The download runs in GlobalScope, which is not tied to this ViewModel, so it keeps
            // running after the screen is gone; the loading flag is cleared only once the download
            // and the read-back have both returned.
            GlobalScope.launch {
                // download returns the local path of the saved file, which is then passed to read
                // and logged together with its contents.
                val path = localFileRepository.download(url = "https://files.example/docs/sample.xml",".xml")
                Log.i("PATHXXXXXX",path)
                Log.i("DATAXXXXXX",localFileRepository.read(path))

                isEnableLoading.postValue(false)
            }
        }
    }

    //MtrTtp
    suspend fun mtrTtpGetLastUpdate(){
        if (mtrTtpRepository == null) return

        isEnableLoading.postValue(true)

        // Only a successful response with a non-null body is posted. An HTTP error status opens
        // the error dialog, and any exception, such as a network or parsing failure, becomes
        // errorMessage text with a "Response ERROR:" prefix. A successful response with an empty
        // body posts nothing and reports nothing.
        try {
            val response = mtrTtpRepository.getLastUpdate().awaitResponse()
            if (response.isSuccessful){
                val data = response.body()
                if (data != null){
                    mtrTtpDataLastUpdate.postValue(data)
                    Log.d("RESPONSE_DEBUG", "response: ${data.attractions}")
                }
            }else{
                ErrorUtil.displayErrorDialogWithHttpCode(context,response.code())
            }
        }catch (throwable: Throwable){
            errorMessage.postValue("Response ERROR: ${throwable.message}")
        }

        // No branch above returns early, so the flag is cleared after success, after an HTTP error
        // and after an exception alike.
        isEnableLoading.postValue(false)
    }

    fun getHrMapImageUrl(context: Context){
        val config = getConfig(context)
        config.mtrMap.urlHR
    }

    fun geLrrMapImageUrl(context: Context){
        val config = getConfig(context)
        config.mtrMap.urlHR
    }

    /**
     * Reads the object stored under the key "APP_DATA_CONFIG" through AppDataUtil and returns it
     * as the config model class.
     */
    private fun getConfig(context: Context):MtrAppConfigApiResponseModel{
        return AppDataUtil.getObject(context = context,key = "APP_DATA_CONFIG",
            ofClass = MtrAppConfigApiResponseModel::class.java)
    }

    /**
     * Same lookup as getConfig, but under the key "APP_DATA_STATIC_CONTENT" and returning the
     * static-content model class.
     */
    private fun getStaticContent(context: Context):MtrAppContentApiResponseModel{
        return AppDataUtil.getObject(context = context,key = "APP_DATA_STATIC_CONTENT",
            ofClass = MtrAppContentApiResponseModel::class.java)
    }


    /**
     * Sends the same fixed route request as mtrTtpCompleteRoute but awaits it. It posts the body
     * only after MtrDataUtil has converted it with the Context, and it posts to mtrTtpData instead
     * of mtrTtpCompleteRoute.
     */
    suspend fun GetConvertedTripPlannerData(){
        if (mtrTtpRepository == null) return

        isEnableLoading.postValue(true)

        try {
            // The labels are sent exactly as written, already percent-encoded, and the type fields
            // mark the origin as an HRStation and the destination as an LRStation.
            val response = mtrTtpRepository.getCompleteRoutes(
                oLabel = "%E7%B2%89%E5%B6%BA",
                oValue = 74,
                oType = "HRStation",
                dLabel = "%E9%9D%92%E5%B1%B1%E6%9D%91",
                dValue = 40,
                dType = "LRStation",
                lang = "tc")


                .awaitResponse()

            if (response.isSuccessful){
                val data = response.body()
                if (data != null){
                    mtrTtpData.postValue(MtrDataUtil.getConvertedTripPlannerData(data,context))

                }
            }else{
                ErrorUtil.displayErrorDialogWithHttpCode(context,response.code())
            }
        }catch (throwable: Throwable){
            errorMessage.postValue("Response ERROR: ${throwable.message}")
        }

        // As in mtrTtpGetLastUpdate, this line is reached on every path, because nothing inside
        // the try returns.
        isEnableLoading.postValue(false)
    }

    fun mtrTtpGetHrStations(){
        if(mtrTtpRepository == null) return

        isEnableLoading.postValue(true)
        // The request carries the HR station version that MtrDataUtil reads through the Context.
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        mtrTtpRepository.getHRStations(MtrDataUtil.getHrStationVersion(context)).enqueue(object : retrofit2.Callback<MtrTtpHRStationsResponseModel> {

            override fun onResponse(
                call: Call<MtrTtpHRStationsResponseModel>,
                response: Response<MtrTtpHRStationsResponseModel>

            ) {
                // Cleared first, for any response that reaches onResponse, including HTTP error
                // statuses.
                isEnableLoading.postValue(false)


                // Retrofit gives a null body() for non-2xx responses, so for example a 404 is
                // reported here as "Response Data is NULL" rather than through the HTTP-code error
                // dialog used by the suspend methods.
                if (response.body()?.copy() == null){
                    errorMessage.postValue("Response Data is NULL")
                }else{
                    // A new object from copy() is posted, not the instance held by the response.
                    mtrTtpDataHrStation.postValue(response.body()?.copy())
                }
            }
            // Called for network failures and for responses that cannot be converted. t.message
            // may be null, and it is posted as it is.
            override fun onFailure(call: Call<MtrTtpHRStationsResponseModel>, t: Throwable) {
                errorMessage.postValue(t.message)
                isEnableLoading.postValue(false)
            }

        })
    }

    /**
     * The callback version of the fixed route request. It posts the raw model rather than
     * converted data, and it logs each outcome under the RESPONSE_DEBUG tag.
     */
    fun mtrTtpCompleteRoute(){
        Log.d("RESPONSE_DEBUG", "Response: mtrTtpCompleteRoute")
        if(mtrTtpRepository == null) return

        isEnableLoading.postValue(true)
        mtrTtpRepository.getCompleteRoutes(
            oLabel = "%E7%B2%89%E5%B6%BA",
            oValue = 74,
            oType = "HRStation",
            dLabel = "%E9%9D%92%E5%B1%B1%E6%9D%91",
            dValue = 40,
            dType = "LRStation",
            lang = "tc"
        ).enqueue(object : retrofit2.Callback<MtrTtpCompleteRouteModel> {

            override fun onResponse(
                call: Call<MtrTtpCompleteRouteModel>,
                response: Response<MtrTtpCompleteRouteModel>

            ) {
                isEnableLoading.postValue(false)


                if (response.body()?.copy() == null){
                    errorMessage.postValue("Response Data is NULL")
                    Log.d("RESPONSE_DEBUG", "Response Success: Response Data is NULL")
                }else{
                    mtrTtpCompleteRoute.postValue(response.body()?.copy())
                    // Gson serialises the whole body to JSON just for this log line, so its cost
                    // grows with the size of the route response.
                    Log.d("RESPONSE_DEBUG", "Response Success: ${Gson().toJson(response.body())}")
                }
            }
            override fun onFailure(call: Call<MtrTtpCompleteRouteModel>, t: Throwable) {
                Log.d("RESPONSE_DEBUG", "Response Error: ${t.message}")
                errorMessage.postValue(t.message)
                isEnableLoading.postValue(false)
            }

        })
    }

    fun mtrTtpGetHRRoutes(){
        if(mtrTtpRepository == null) return

        isEnableLoading.postValue(true)
        // Fixed sample endpoints and language; start (o) and end (d) are passed as strings.
        mtrTtpRepository.getHRRoutes(
            o = "65",
            d = "64",
            lang = "tc"
        ).enqueue(object : retrofit2.Callback<MtrTtpHRRoutesModel> {

            override fun onResponse(
                call: Call<MtrTtpHRRoutesModel>,
                response: Response<MtrTtpHRRoutesModel>

            ) {
                // The handling below matches mtrTtpGetHrStations: the flag is cleared first, a
                // null body becomes an error message, and otherwise a copy is posted.
                isEnableLoading.postValue(false)


                if (response.body()?.copy() == null){
                    errorMessage.postValue("Response Data is NULL")
                }else{
                    mtrTtpHRRoute.postValue(response.body()?.copy())
                }
            }
            override fun onFailure(call: Call<MtrTtpHRRoutesModel>, t: Throwable) {
                errorMessage.postValue(t.message)
                isEnableLoading.postValue(false)
            }

        })
    }

    fun mtrTtpGetLRRoutes(){
        if(mtrTtpRepository == null) return

        isEnableLoading.postValue(true)
        // Same callback pattern as mtrTtpGetHRRoutes, but for LR routes with its own fixed origin,
        // destination and language.
        mtrTtpRepository.getLRRoutes(
            o = "20",
            d = "455",
            lang = "tc"
        ).enqueue(object : retrofit2.Callback<MtrTtpLRRoutesModel> {

            override fun onResponse(
                call: Call<MtrTtpLRRoutesModel>,
                response: Response<MtrTtpLRRoutesModel>

            ) {
                isEnableLoading.postValue(false)


                if (response.body()?.copy() == null){
                    errorMessage.postValue("Response Data is NULL")
                }else{
                    mtrTtpLRRoute.postValue(response.body()?.copy())
                }
            }
            override fun onFailure(call: Call<MtrTtpLRRoutesModel>, t: Throwable) {
                errorMessage.postValue(t.message)
                isEnableLoading.postValue(false)
            }

        })
    }

    //MtrApp
    suspend fun mtrAppGetMarketBanners(): MtrAppMarketBannerResponseModel?{
        // Returns the banner model and also posts it. A 2xx response returns its body without a
        // null check, so the result may still be null. An HTTP error shows the market-banner
        // dialog and returns null. An exception from the request is posted as text, and the method
        // then falls through to clear the flag and return data, which is still null.
        var data: MtrAppMarketBannerResponseModel? = null
        isEnableLoading.postValue(true)

        try {
            if(mtrAppRepository != null) {
                isEnableLoading.postValue(true)
                try {
                    // awaitResponse suspends until the call completes, so the branches below run
                    // only after the HTTP exchange has finished.
                    val response = mtrAppRepository.getMarketBanners().awaitResponse()

                    if (response.isSuccessful){
                        data = response.body()
                        isEnableLoading.postValue(false)
                        mtrAppMarketBannerData.postValue(data)
                        return data
                    }else{
                        ErrorUtil.displayErrorDialogWithHttpCode(
                            context = context,
                            httpCode = response.code(),
                            jsonErrorCode = ErrorUtil.Companion.JsonErrorCode.InvalidJsonMarketBanner
                        )
                        // On an HTTP error the dialog carries the market-banner JSON error code,
                        // and the loading flag set above is cleared on this path.
                        isEnableLoading.postValue(false)
                        return null
                    }
                }catch (throwable: Throwable){
                    errorMessage.postValue("Response ERROR: ${throwable.message}")
                }
            }
        }catch (throwable: Throwable){
            errorMessageMutableLiveData.postValue("Response ERROR: ${throwable.message}")
        }

        isEnableLoading.postValue(false)

        return data
    }

    /**
     * Unlike the market-banner method, this one returns early only for a 2xx response with a
     * non-null body. For example, a 200 with an empty body skips the if block, reaches the lines
     * after the if/else, clears the flag and returns null without any message.
     */
    suspend fun mtrAppTNewsBanner():MtrAppTNewsBannerResponseModel?{
        var data: MtrAppTNewsBannerResponseModel? = null
        isEnableLoading.postValue(true)

        try {
            if(mtrAppRepository != null) {
                isEnableLoading.postValue(true)
                try {
                    val response = mtrAppRepository.getTNewsBanners().awaitResponse()
                    if (response.isSuccessful){
                        data = response.body()
                        if (data != null){
                            isEnableLoading.postValue(false)
                            mtrAppTNewsBannerData.postValue(data)
                            Log.d("RESPONSE_DEBUG", "response: ${data.tNewsBanner}")
                            return data
                        }
                    }else{
                        // Uses the traffic-banner JSON error code, so the dialog tells this
                        // failure apart from the other app API calls.
                        ErrorUtil.displayErrorDialogWithHttpCode(
                            context = context,
                            httpCode = response.code(),
                            jsonErrorCode = ErrorUtil.Companion.JsonErrorCode.InvalidJsonTrafficBanner
                        )
                    }
                    // Reached after an HTTP error and after a successful response with a null
                    // body; both paths clear the flag and return null.
                    isEnableLoading.postValue(false)
                    return null
                }catch (throwable: Throwable){
                    errorMessage.postValue("Response ERROR: ${throwable.message}")
                }
            }
        }catch (throwable: Throwable){
            errorMessageMutableLiveData.postValue("Response ERROR: ${throwable.message}")
        }

        isEnableLoading.postValue(false)

        return data
    }

    /**
     * Same control flow as mtrAppGetMarketBanners, with the config error code. It posts and logs
     * the whole model on success and returns null after an HTTP error.
     */
    suspend fun mtrAppConfigApi():MtrAppConfigApiResponseModel?{
        var data: MtrAppConfigApiResponseModel? = null
        isEnableLoading.postValue(true)

        try {
            if(mtrAppRepository != null) {
                isEnableLoading.postValue(true)
                try {
                    val response = mtrAppRepository.getConfigApi().awaitResponse()
                    if (response.isSuccessful){
                        data = response.body()
                        isEnableLoading.postValue(false)
                        mtrAppConfigApiData.postValue(data)
                        // The whole config model is logged through string interpolation, so the
                        // log output depends on the model's toString.
                        Log.d("RESPONSE_DEBUG", "response: ${data}")
                        return data
                    }else{
                        ErrorUtil.displayErrorDialogWithHttpCode(
                            context = context,
                            httpCode = response.code(),
                            jsonErrorCode = ErrorUtil.Companion.JsonErrorCode.InvalidJsonConfig
                        )
                        isEnableLoading.postValue(false)
                        return null
                    }
                }catch (throwable: Throwable){
                    errorMessage.postValue("Response ERROR: ${throwable.message}")
                }
            }
        }catch (throwable: Throwable){
            errorMessageMutableLiveData.postValue("Response ERROR: ${throwable.message}")
        }

        isEnableLoading.postValue(false)

        return data
    }

    /**
     * Same control flow as mtrAppConfigApi, but for the content endpoint, posting to
     * mtrAppContentApiData and using the static-content error code for HTTP failures.
     */
    suspend fun mtrAppContentApi():MtrAppContentApiResponseModel?{
        var data: MtrAppContentApiResponseModel? = null
        isEnableLoading.postValue(true)

        try {
            if(mtrAppRepository != null) {
                isEnableLoading.postValue(true)
                try {
                    val response = mtrAppRepository.getContentApi().awaitResponse()
                    if (response.isSuccessful){
                        data = response.body()
                        isEnableLoading.postValue(false)
                        mtrAppContentApiData.postValue(data)
                        Log.d("RESPONSE_DEBUG", "response: ${data}")
                        return data
                    }else{
                        ErrorUtil.displayErrorDialogWithHttpCode(
                            context = context,
                            httpCode = response.code(),
                            jsonErrorCode = ErrorUtil.Companion.JsonErrorCode.InvalidJsonStaticContent
                        )
                        isEnableLoading.postValue(false)
                        return null
                    }
                }catch (throwable: Throwable){
                    // After this catch the method continues to the final lines, which clear the
                    // flag and return data, still null at that point.
                    errorMessage.postValue("Response ERROR: ${throwable.message}")
                }
            }
        }catch (throwable: Throwable){
            errorMessageMutableLiveData.postValue("Response ERROR: ${throwable.message}")
        }

        isEnableLoading.postValue(false)

        return data
    }

    fun sortHrStationByChineseStroke(stations: List<Station>):List<Station>{
        return stations
    }

}

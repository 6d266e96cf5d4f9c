/*
 * Refreshes the app's cached data behind the splash screen and reports the outcome through
 * LiveData. startUpdate runs one background coroutine with a fixed order of steps. It fetches the
 * app config and static content, then compares this build with the config's version bounds. When
 * auto-update is on, it runs each TtpUpdateType step in declaration order, saves the dataset
 * versions, and then refreshes the priorities XML. The TTP_VERSION step must run first, because it
 * fills ttpLastUpdateResult and the per-dataset required flags that the later steps read. Alert
 * text, the store URL and the terms content are left in public fields for the view to read.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.FastExit
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTrafficNewsAlertApi.MtrTrafficNewsAlertRoot
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.HttpUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrPrioritiesXmlUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.AppUpdateSettingsFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.simpleframework.xml.core.Persister
import retrofit2.awaitResponse
import unnamed.AppConstants

/**
 * Context is used for preference reads and writes, string lookups and error dialogs. Each
 * repository call is a Retrofit Call that is suspended on with awaitResponse.
 */
class SplashFragmentFragmentViewModel (private val mtrTtpRepository: MtrTtpRepository
                                       , private val localFileRepository: LocalFileRepository
                                       , private val mtrAppRepository: MtrAppRepository
                                       , private val context: Context
): BaseFragmentViewModel() {

    private val logTag = "SplashFragmentViewModel"
    /**
     * Starts at UPDATE_START. startUpdate later posts only UPDATE_SUCCESS, UPDATE_FAILED or
     * FORCE_UPDATE to it.
     */
    private val isUpdateCompletedMutableLiveData: MutableLiveData<UpdateStatus>
        = MutableLiveData<UpdateStatus>(UpdateStatus.UPDATE_START)
    /**
     * Written only by checkForceUpdate. If the config lacks either version bound, no value is
     * posted and the previous mode stays.
     */
    private val appUpdateStatusModeMutableLiveData
        = MutableLiveData(AppConstants.APP_UPDATE_STATUS.NO_UPDATE)

    /**
     * These flags start true, so every dataset is fetched unless setTtpUpdateRequirement lowers
     * them. They live on the instance, so a later startUpdate whose version response has a null
     * body reuses the flags from the earlier run.
     */
    private var isTtpHrStationUpdateRequired = true
    private var isTtpLrStationUpdateRequired = true
    private var isTtpAttractionUpdateRequired = true
    private var isTtpSignageUpdateRequired = true
    private var isTtpExitRequired = true
    /**
     * Set by the TTP_VERSION step. Later steps use it to choose the version they request, and
     * startUpdate saves it as the stored versions once every step succeeds.
     */
    private var ttpLastUpdateResult: MtrTtpLastUpdateResponseModel? = null

    val isUpdateCompletedLiveData: LiveData<UpdateStatus> = isUpdateCompletedMutableLiveData

    val appUpdateStatusModeLiveData: LiveData<AppConstants.APP_UPDATE_STATUS> = appUpdateStatusModeMutableLiveData

    /**
     * Filled as a side effect of checkForceUpdate. They are plain fields, not LiveData, so they
     * should be read only after a status has been posted.
     */
    var appGooglePlayUrl = ""
    var appUpdateAlertTitle = ""
    var appUpdateAlertMessage = ""
    /**
     * Filled by getMtrAppStaticContent from the content response, together with the two
     * last-modify dates below.
     */
    var tncContent = ""
    var picsContent = ""
    var tncLastModifyDate = ""
    var picsLastModifyDate = ""

    /**
     * Passing false only clears the loading flag. No status is posted, so
     * isUpdateCompletedLiveData keeps whatever value it already holds.
     */
    fun startUpdate(isEnableUpdate: Boolean = true) {

        if(!isEnableUpdate) {
            isEnableLoadingMutableLiveData.postValue(false)
            return
        }

        // Runs off the main thread, which is why every LiveData update here uses postValue rather
        // than setValue.
        GlobalScope.launch {

            isEnableLoadingMutableLiveData.postValue(true)

            var isAppUpdateStatusSuccess = true
            var isForceUpdate = false
            var isMtrTtpUpdateSuccess = false

            //update app data api
            val appConfig = getMtrAppApiConfig()
            // Both calls always run, even when the config call has already returned null. Each
            // successful body is saved before the null check below.
            val staticContent = getMtrAppStaticContent()

            if((appConfig != null) && (staticContent != null)) {

                // A forced update skips every data refresh. isMtrTtpUpdateSuccess stays false, so
                // the final block posts FORCE_UPDATE.
                if(checkForceUpdate(appConfig)) {
                    isForceUpdate = true
                }
                else if(AppDataUtil.getBoolean(context, "APP_IS_AUTO_UPDATE", true)) {

                    //update mtr data api
                    isAppUpdateStatusSuccess = true
                    // Reached only when the APP_IS_AUTO_UPDATE preference is true, and a missing
                    // preference counts as true.
                    isMtrTtpUpdateSuccess = true

                    // Each step runs only while every earlier step has succeeded. For example, if
                    // TTP_HR_STATION returns false, the loop still visits the last four values but
                    // makes no further calls.
                    for(ttpUpdateType in TtpUpdateType.values()) {
                        if(isMtrTtpUpdateSuccess) {
                            isMtrTtpUpdateSuccess = updateMtrTtpApi(ttpUpdateType)
                        }
                    }

                    if(isMtrTtpUpdateSuccess) {
                        // Runs only when all six steps succeed. If ttpLastUpdateResult is null,
                        // nothing is saved and "null" is logged.
                        val success = ttpLastUpdateResult?.let { MtrDataUtil.saveTtpApiVersionPreferences(context, it) }
                        Log.d(logTag, "TTP_VERSION save shared preferences: " + success)
                        // The priorities result becomes the overall success, so a failed XML
                        // refresh turns the run into UPDATE_FAILED even though every dataset was
                        // saved.
                        isMtrTtpUpdateSuccess = updateMtrPriorities(appConfig.fastExit)
                    }
                }
                else {
                    // With auto-update off, only freshness is checked and no data is downloaded.
                    // The false flag keeps the later block from overwriting the isMostUpdated
                    // value computed here. UPDATE_SUCCESS and the loading flag are therefore
                    // posted twice on this path.
                    isAppUpdateStatusSuccess = false
                    isMtrTtpUpdateSuccess = true
                    AppUpdateSettingsFragment.isMostUpdated = isMostUpdated(appConfig.fastExit)
                    isEnableLoadingMutableLiveData.postValue(false)
                    isUpdateCompletedMutableLiveData.postValue(UpdateStatus.UPDATE_SUCCESS)
                }
            }

            // The loading flag is cleared on every path that reaches here, including the ones that
            // already cleared it.
            isEnableLoadingMutableLiveData.postValue(false)

            // Reached on every path. If either config call returned null, isMtrTtpUpdateSuccess is
            // still false, so UPDATE_FAILED is posted (the splash offers a retry) and the
            // most-updated flag is cleared. In the force-update case FORCE_UPDATE is posted instead.
            if(isMtrTtpUpdateSuccess) {
                // Only a full refresh marks the data as most updated. The auto-update-off path
                // keeps the result of isMostUpdated.
                if(isAppUpdateStatusSuccess)
                AppUpdateSettingsFragment.isMostUpdated = true

                isUpdateCompletedMutableLiveData.postValue(UpdateStatus.UPDATE_SUCCESS)
            }
            else {
                AppUpdateSettingsFragment.isMostUpdated = false

                isUpdateCompletedMutableLiveData.postValue(
                    if(isForceUpdate)
                        UpdateStatus.FORCE_UPDATE
                    else UpdateStatus.UPDATE_FAILED)
            }
        }
    }

    /**
     * Returns false when the stored XML timestamp differs from the config's lastModifyDate, when
     * the version call fails or returns a null body, or when any of the five reported versions
     * differs from the saved one. For example, a saved timestamp of 100 against a config value of
     * "200" gives false. Any exception, including a non-numeric lastModifyDate, is swallowed and
     * the method returns true.
     */
    private suspend fun isMostUpdated(fastExitConfig: FastExit): Boolean {

        try {
            val fastExitSavedTimestamp = AppDataUtil.getLong(context, "MTR_XML_LAST_UPDATE_DATETIME", 0L)

            //check is priorities config updated
            if(!fastExitConfig.lastModifyDate.isNullOrEmpty()) {
                // A null or empty lastModifyDate skips this comparison altogether, so only the
                // dataset versions decide the result.
                if(fastExitSavedTimestamp != fastExitConfig.lastModifyDate!!.toLong()) { return false }
            }

            val lastUpdateResponse = mtrTtpRepository.getLastUpdate().awaitResponse()

            //check is ttp error
            if(!lastUpdateResponse.isSuccessful) {
                // An HTTP failure shows an error dialog for the response code before the method
                // reports the data as not current.
                ErrorUtil.displayErrorDialogWithHttpCode(context, lastUpdateResponse.code())
                return false
            }

            //check whether the saved ttp versions are the latest
            val body = lastUpdateResponse.body() ?: return false
            // Each reported version must equal the version saved by an earlier full refresh. A
            // single mismatch is enough to return false.
            if(body.hrStations != MtrDataUtil.getHrStationVersion(context)) { return false }
            if(body.lrStations != MtrDataUtil.getLrStationVersion(context)) { return false }
            if(body.attractions != MtrDataUtil.getAttractionsVersion(context)) { return false }
            if(body.exitInfo != MtrDataUtil.getExitInfoVersion(context)) { return false }
            if(body.mtrSignages != MtrDataUtil.getMtrSignagesVersion(context)) { return false }
        }
        catch (t: Throwable) { }

        return true
    }

    /**
     * Returns true without downloading when the config's timestamp is known and not newer than the
     * saved one. Otherwise it downloads the XML and then applies the fast-exit config. A null or
     * empty urlXML returns false, because isMtrXmlUpdateSuccess is never set on that path.
     */
    private suspend fun updateMtrPriorities(fastExitConfig: FastExit): Boolean {

        var isMtrXmlUpdateSuccess = false

        if(! fastExitConfig.urlXML.isNullOrEmpty()) {

            // Defaults to 0 before the first successful refresh. With the default, any positive
            // config timestamp counts as newer.
            val fastExitSavedTimestamp = AppDataUtil.getLong(context, "MTR_XML_LAST_UPDATE_DATETIME", 0L)

            var updatedTimestamp = 0L
            try {
                //check is priorities config updated
                if(!fastExitConfig.lastModifyDate.isNullOrEmpty()) {
                    // The new stamp is stored only after a successful download, and the comparison
                    // below uses the value read earlier into fastExitSavedTimestamp.
                    updatedTimestamp = fastExitConfig.lastModifyDate!!.toLong()
                }
            }
            catch (e: Exception) {
                // A non-numeric lastModifyDate becomes 0. That value forces a download on every
                // run and is never stored.
                updatedTimestamp = 0L
            }

            // With a saved 500 and a config "500", the method returns true with no download. A
            // config of "600", or a missing stamp that yields 0, leads to a download.
            if(updatedTimestamp != 0L && updatedTimestamp <= fastExitSavedTimestamp) {
                return true
            }

            //update mtr priorities xml
            isMtrXmlUpdateSuccess = MtrPrioritiesXmlUtil.updateMtrPrioritiesXml(context, fastExitConfig.urlXML!!)

            // A failed download stops here, so the fast-exit step never runs against stale XML.
            if(!isMtrXmlUpdateSuccess) {
                return false
            }

            // The timestamp is stored only when both stages succeed and the value is nonzero. Only
            // then can the next run skip the download.
            isMtrXmlUpdateSuccess = MtrPrioritiesXmlUtil.updateFastExit(context, fastExitConfig)
            if(isMtrXmlUpdateSuccess && updatedTimestamp != 0L) {
                AppDataUtil.putLong(context, "MTR_XML_LAST_UPDATE_DATETIME", updatedTimestamp)
            }
        }

        return isMtrXmlUpdateSuccess
    }

    /**
     * A successful non-null body is saved under APP_DATA_CONFIG before it is returned. An HTTP
     * error shows a dialog carrying the InvalidJsonConfig code. A null body or a thrown exception
     * returns null, and only the exception is logged.
     */
    private suspend fun getMtrAppApiConfig(): MtrAppConfigApiResponseModel? {

        try {
            val responseConfig = mtrAppRepository.getConfigApi().awaitResponse()

            if(responseConfig.isSuccessful) {
                val result = responseConfig.body()
                if(result == null) {
                    return null
                }
                else {
                    //save model to data util
                    AppDataUtil.saveObject(context, "APP_DATA_CONFIG"
                        , result)
                    return result
                }
            }
            else {
                ErrorUtil.displayErrorDialogWithHttpCode(
                    context, responseConfig.code()
                    , ErrorUtil.Companion.JsonErrorCode.InvalidJsonConfig)
                return null
            }
        }
        catch(t: Throwable) {
            Log.e("Error", t.message.toString())
            return null
        }
    }

    /**
     * Works like getMtrAppApiConfig, but saves under APP_DATA_STATIC_CONTENT and also fills the
     * terms and pics fields. Exceptions here are swallowed without logging.
     */
    private suspend fun getMtrAppStaticContent(): MtrAppContentApiResponseModel? {

        try {
            val response = mtrAppRepository.getContentApi().awaitResponse()
            if(response.isSuccessful) {
                val result = response.body()

                if(result == null) {
                    return null
                }
                else {

                    //save model to data util
                    AppDataUtil.saveObject(context, "APP_DATA_STATIC_CONTENT"
                        , result)

                    tncContent = result.tac.getContent(context)
                    tncLastModifyDate = result.tac.lastModifyDate
                    picsContent = result.pics.getContent(context)
                    picsLastModifyDate = result.pics.lastModifyDate
                    return result
                }
            }
            else {
                ErrorUtil.displayErrorDialogWithHttpCode(
                    context, response.code()
                    , ErrorUtil.Companion.JsonErrorCode.InvalidJsonStaticContent)
                return null
            }
        }
        catch(t: Throwable) {
            return null
        }
    }

    /**
     * Returns true only for a forced update. Worked cases with this build at 6: min "5" and max
     * "8" post SOFT_UPDATE and return false; min "7" posts FORCE_UPDATE and returns true; min "5"
     * and max "6" post NO_UPDATE. androidPlayStore must be non-null, and both bounds must be
     * numeric, or !! and toInt throw.
     */
    private fun checkForceUpdate(mtrAppConfigApiResponseModel: MtrAppConfigApiResponseModel): Boolean {

        // This is launched separately and not awaited, so it runs concurrently with the check
        // below and does not affect its result.
        GlobalScope.launch {
            // 6 is the version code of this build
            AppDataUtil.compareBuildVersion(context, 6)
        }

        mtrAppConfigApiResponseModel.forceUpdate.apply {
            appGooglePlayUrl = this.androidPlayStore!!
            
            val minVer = this.androidMinVer
            val maxVer = this.androidMaxVer

            if(minVer.isNullOrEmpty() || maxVer.isNullOrEmpty()) {
                // Leaves only the apply block. The method then returns false without posting a
                // mode.
                return@apply
            }

            val builtVer = 6

            if(builtVer < minVer.toInt()) {
                appUpdateAlertTitle = context.getString(R.string.alert_app_force_update_title)
                appUpdateAlertMessage = this.getForceUpdateMsg(context)
                appUpdateStatusModeMutableLiveData.postValue(AppConstants.APP_UPDATE_STATUS.FORCE_UPDATE)
                // Because apply is inline, this returns true from checkForceUpdate itself, not
                // just from the lambda.
                return true
            }
            else if (builtVer < maxVer.toInt()) {
                appUpdateAlertTitle = context.getString(R.string.alert_app_force_update_title)
                appUpdateAlertMessage = this.getSoftUpdateMsg(context)
                appUpdateStatusModeMutableLiveData.postValue(AppConstants.APP_UPDATE_STATUS.SOFT_UPDATE)
            }
            else {
                appUpdateStatusModeMutableLiveData.postValue(AppConstants.APP_UPDATE_STATUS.NO_UPDATE)
            }
        }

        return false
    }

    /**
     * Handles one step. A step whose required flag is false makes no call and returns true.
     */
    private suspend fun updateMtrTtpApi(
        mtrTtpUpdateType: TtpUpdateType
    ): Boolean {

        try {
            // A non-"0" errorCode, a non-success HTTP code (which also shows a dialog) or a thrown
            // exception gives false. A null body is ignored and still returns true, so the update
            // chain continues.
            when(mtrTtpUpdateType) {
                // This step saves no data. It only records the reported versions and decides which
                // datasets need a fetch.
                TtpUpdateType.TTP_VERSION -> {
                    val response = mtrTtpRepository.getLastUpdate().awaitResponse()
                    if(response.isSuccessful) {

                        val result = response.body()
                        if(result != null) {
                            if (result.errorCode != "0") {
                                return false
                            }

                            // The flags are computed before the result is stored, by comparing the
                            // new versions with the ones already saved.
                            setTtpUpdateRequirement(result)
                            ttpLastUpdateResult = result
                            Log.d(logTag, "TTP_VERSION response: " + Gson().toJson(result))
                        }
                    }
                    else {
                        ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                        return false
                    }
                }
                TtpUpdateType.TTP_HR_STATION -> {
                    // When this is false, no request is made and the saved stations stay as they
                    // are.
                    if(isTtpHrStationUpdateRequired) {
                        // Sends the version getLastUpdate reported, else the saved one.
                        val response = mtrTtpRepository.getHRStations(ttpLastUpdateResult?.hrStations?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getHrStationVersion(context)).awaitResponse()
                        if(response.isSuccessful) {

                            val result = response.body()
                            if(result != null) {
                                if (result.errorCode != "0") {
                                    return false
                                }
                                // The boolean returned by the save is only logged. A failed save
                                // still lets the step return true.
                                val success = MtrDataUtil.saveHrStation(context, result)
                                Log.d(logTag, "TTP_HR_STATION response: " + Gson().toJson(result))
                                Log.d(logTag, "TTP_HR_STATION save shared preferences: " + success)
                                Log.d(logTag, "TTP_HR_STATION load shared preferences: " + Gson().toJson(MtrDataUtil.getHrStation(context)))

                            }
                        }
                        else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            return false
                        }
                    }
                }
                TtpUpdateType.TTP_LR_STATION -> {
                    if(isTtpLrStationUpdateRequired) {
                        // The requested version follows the same rule as the HR station step: the
                        // reported version when it is non-empty, otherwise the saved one.
                        val response = mtrTtpRepository.getLRStations(ttpLastUpdateResult?.lrStations?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getLrStationVersion(context)).awaitResponse()
                        if(response.isSuccessful) {

                            val result = response.body()
                            if(result != null) {
                                if (result.errorCode != "0") {
                                    return false
                                }
                                val success = MtrDataUtil.saveLrStation(context, result)
                                Log.d(logTag, "TTP_LR_STATION response: " + Gson().toJson(result))
                                Log.d(logTag, "TTP_LR_STATION save shared preferences: " + success)
                                Log.d(logTag, "TTP_LR_STATION load shared preferences: " + Gson().toJson(MtrDataUtil.getLrStation(context)))
                            }
                        }
                        else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            return false
                        }
                    }
                }
                TtpUpdateType.TTP_ATTRACTIONS -> {
                    if(isTtpAttractionUpdateRequired) {
                        // The same version fallback is applied to attractions.
                        val response = mtrTtpRepository.getAttractions(ttpLastUpdateResult?.attractions?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getAttractionsVersion(context)).awaitResponse()
                        if(response.isSuccessful) {

                            val result = response.body()
                            if(result != null) {
                                if (result.errorCode != "0") {
                                    return false
                                }
                                val success = MtrDataUtil.saveAttraction(context, result)
                                Log.d(logTag, "TTP_ATTRACTIONS response: " + Gson().toJson(result))
                                Log.d(logTag, "TTP_ATTRACTIONS save shared preferences: " + success)
                                Log.d(logTag, "TTP_ATTRACTIONS load shared preferences: " + Gson().toJson(MtrDataUtil.getAttraction(context)))
                            }
                        }
                        else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            return false
                        }
                    }
                }
                TtpUpdateType.TTP_MTR_SIGNAGES -> {
                    if(isTtpSignageUpdateRequired) {
                        // The same version fallback is applied to signages.
                        val response = mtrTtpRepository.getMTRSignages(ttpLastUpdateResult?.mtrSignages?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getMtrSignagesVersion(context)).awaitResponse()
                        if(response.isSuccessful) {

                            val result = response.body()
                            if(result != null) {
                                if (result.errorCode != "0") {
                                    return false
                                }
                                val success = MtrDataUtil.saveSignages(context, result)
                                Log.d(logTag, "TTP_MTR_SIGNAGES response: " + Gson().toJson(result))
                                Log.d(logTag, "TTP_MTR_SIGNAGES save shared preferences: " + success)
                                Log.d(logTag, "TTP_MTR_SIGNAGES load shared preferences: " + Gson().toJson(MtrDataUtil.getSignages(context)))
                            }
                        }
                        else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            return false
                        }
                    }
                }
                TtpUpdateType.TTP_STATION_EXIT -> {
                    if(isTtpExitRequired) {
                        // The same version fallback is applied to exit info.
                        val response = mtrTtpRepository.getStationExits(ttpLastUpdateResult?.exitInfo?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getExitInfoVersion(context)).awaitResponse()
                        if(response.isSuccessful) {

                            val result = response.body()
                            if(result != null) {
                                if (result.errorCode != "0") {
                                    return false
                                }
                                val success = MtrDataUtil.saveStationExit(context, result)
                                Log.d(logTag, "TTP_STATION_EXIT response: " + Gson().toJson(result))
                                Log.d(logTag, "TTP_STATION_EXIT save shared preferences: " + success)
                                Log.d(logTag, "TTP_STATION_EXIT load shared preferences: " + Gson().toJson(MtrDataUtil.getStationExit(context)))
                            }
                        }
                        else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            return false
                        }
                    }
                }
            }

            return true
        }
        catch (t: Throwable) {
            // Only thrown exceptions reach errorMessageMutableLiveData. HTTP failures show a
            // dialog instead.
            errorMessageMutableLiveData.postValue("Response ERROR: " + t.message)

            // Log error here since request failed
            Log.d(logTag, "Response ERROR: " + t.message)

            return false
        }
    }

    /**
     * A dataset needs a fetch when its reported version differs from the saved one, or when the
     * versions match but the saved list is null or empty. For example, with a server value of "3"
     * and a saved "3", an empty station list gives true; a saved "2" gives true; a saved "3" with
     * stations present gives false.
     */
    private fun setTtpUpdateRequirement(model: MtrTtpLastUpdateResponseModel) {

        if(model.hrStations
            == MtrDataUtil.getApiVersion(context, "MTR_TTP_HRStationsVersion")) {
            isTtpHrStationUpdateRequired = MtrDataUtil.getHrStation(context).stations.isNullOrEmpty()
        } else {
            isTtpHrStationUpdateRequired = true
        }

        if(model.lrStations
            == MtrDataUtil.getApiVersion(context, "MTR_TTP_LRStationsVersion")) {
            isTtpLrStationUpdateRequired = MtrDataUtil.getLrStation(context).stations.isNullOrEmpty()
        } else {
            isTtpLrStationUpdateRequired = true
        }

        if(model.attractions
            == MtrDataUtil.getApiVersion(context, "MTR_TTP_AttractionsVersion")) {
            isTtpAttractionUpdateRequired = MtrDataUtil.getAttraction(context).attractions.isNullOrEmpty()
        } else {
            isTtpAttractionUpdateRequired = true
        }

        if(model.mtrSignages
            == MtrDataUtil.getApiVersion(context, "MTR_TTP_MTRSignagesVersion")) {
            isTtpSignageUpdateRequired = MtrDataUtil.getSignages(context).signages.isNullOrEmpty()
        } else {
            isTtpSignageUpdateRequired = true
        }

        if(model.exitInfo
            == MtrDataUtil.getApiVersion(context, "MTR_TTP_ExitInfoVersion")) {
            isTtpExitRequired = MtrDataUtil.getStationExit(context).stationExits.isNullOrEmpty()
        } else {
            isTtpExitRequired = true
        }
    }

    /**
     * Fetches the URL configured under MTR_TNEWS_ALERT_BASE_URL and parses the XML with a Simple
     * XML Persister. It collects each item's type as an Int and saves the list through AppApiUtil.
     * Any failure in the fetch, the parse or the save is swallowed, and nothing is stored.
     */
    private suspend fun trafficNewsAlertUpdate() {
        try {
            val list = ArrayList<Int>()
            val response = HttpUtil.Get(
                LSConfigWrapper
                    .getInstance()
                    .getEnvPrams(LSConfigKey.MTR_TNEWS_ALERT_BASE_URL)
            )
            Log.d("TNEWS_DEBUG", "XML String: $response")

            val serializer = Persister()
            val trafficNewsAlertRoot = serializer.read(
                MtrTrafficNewsAlertRoot::class.java,
                response
            )

            trafficNewsAlertRoot.items.forEach { i ->

                try {
                    // An item whose type is not an integer is dropped on its own, and the
                    // remaining items are still collected.
                    list.add(i.type.toInt())
                } catch (e: Exception) { }
            }

            AppApiUtil.saveTNewsAlertTypes(list)

        } catch (e: Exception) {
        }
    }

    /**
     * startUpdate iterates values(), so the declaration order is the execution order. TTP_VERSION
     * must stay first, because the other steps depend on its flags and versions.
     */
    private enum class TtpUpdateType {
        TTP_VERSION
        , TTP_HR_STATION
        , TTP_LR_STATION
        , TTP_ATTRACTIONS
        , TTP_MTR_SIGNAGES
        , TTP_STATION_EXIT
    }

    /**
     * Of these values, this class posts only UPDATE_FAILED, UPDATE_SUCCESS and FORCE_UPDATE.
     */
    enum class UpdateStatus {
        /**
         * UPDATE_START is only the initial LiveData value and is never posted.
         */
        UPDATE_START
        , UPDATE_MTR_TTP
        , UPDATE_MTR_XML
        , UPDATE_APP_API
        , UPDATE_FAILED
        , UPDATE_SUCCESS
        , UPDATE_DISABLE_AUTO
        , FORCE_UPDATE
    }
}

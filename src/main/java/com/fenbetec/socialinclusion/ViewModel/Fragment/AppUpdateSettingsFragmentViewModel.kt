/*
 * Checks whether the app's stored transit data is current and, on request, refreshes it from two
 * remote services, reporting progress through LiveData. startUpdate first fetches the app config
 * and static content, caching each with AppDataUtil. It then walks the TTP data types in a fixed
 * order, where the version step decides which data sets must be downloaded. Only when every step
 * succeeds are the TTP versions saved and the priorities XML refreshed. Both checkIsMostUpdated
 * and the end of startUpdate use isMostUpdated, which compares the config's XML timestamp and the
 * server's TTP versions with the stored ones. Work runs in GlobalScope coroutines and results go
 * out via postValue, so observers receive them on the main thread.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.FastExit
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrPrioritiesXmlUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.AppUpdateSettingsFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.awaitResponse

import java.io.IOException

import unnamed.AppConstants

/**
 * Holds the two repositories whose Retrofit calls are awaited with awaitResponse; context is used
 * for every preference read and write and for the error dialogs.
 */
class AppUpdateSettingsFragmentViewModel(
    private val mtrTtpRepository: MtrTtpRepository,
    private val localFileRepository: LocalFileRepository,
    private val mtrAppRepository: MtrAppRepository,
    private val context: Context
) : BaseFragmentViewModel() {

    /**
     * Tag for the Log.d lines of the config, content and TTP steps; isMostUpdated logs under its
     * own tag instead.
     */
    private val logTag = "AppUpdateSettingsFragmentViewModel"

    /**
     * Starts at UPDATE_START; each startUpdate run that passes the isEnableUpdate gate ends by
     * posting UPDATE_SUCCESS or UPDATE_FAILED, and nothing here sets it back to UPDATE_START.
     */
    private val isUpdateCompletedMutableLiveData =
        MutableLiveData(SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_START)
    val isUpdateCompletedLiveData: LiveData<SplashFragmentFragmentViewModel.UpdateStatus> =
        isUpdateCompletedMutableLiveData

    private val appUpdateStatusModeMutableLiveData =
        MutableLiveData(AppConstants.APP_UPDATE_STATUS.NO_UPDATE)
    val appUpdateStatusModeLiveData: LiveData<AppConstants.APP_UPDATE_STATUS> =
        appUpdateStatusModeMutableLiveData

    /**
     * False until checkIsMostUpdated posts a result; startUpdate does not post here and writes its
     * own check to the fragment's static property instead.
     */
    private val isMostUpdateMutableLiveData = MutableLiveData(false)
    val isMostUpdateLiveData: LiveData<Boolean>  = isMostUpdateMutableLiveData

    /**
     * Returns true only if the XML timestamp check passes, the getLastUpdate call succeeds with a
     * body, and all five server versions equal the locally stored ones; every other path returns
     * false.
     */
    private suspend fun isMostUpdated(fastExitConfig: FastExit): Boolean {
        val lastUpdateDatetime = AppDataUtil.getLong(
            context,
            "MTR_XML_LAST_UPDATE_DATETIME",
            0)
        // A null or empty lastModifyDate skips the timestamp check entirely, so only the TTP
        // versions decide the result.
        fastExitConfig.lastModifyDate?.let {
            if(it.isNotEmpty()){
                // toLongOrNull turns a non-numeric string into null, which never equals a Long, so
                // such a value always counts as outdated; likewise "1700" against a stored 0 on a
                // fresh install returns false.
                if(it.toLongOrNull() != lastUpdateDatetime){
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated XML lastModifyDate")
                    return false
                }
            }
        }
        // A network failure (IOException) returns false without a dialog; other exception types
        // are not caught here and propagate to the launching coroutine.
        val response = try {
            mtrTtpRepository.getLastUpdate().awaitResponse()
        } catch (e: IOException) {
            return false
        }
        if (response.isSuccessful) {
            // Versions are compared one by one and the first mismatch returns false; a successful
            // response with a null body skips this block and falls through to the final return
            // false.
            response.body()?.let { mtrTtpLastUpdateResponseModel ->
                if(mtrTtpLastUpdateResponseModel.hrStations != MtrDataUtil.getHrStationVersion(context)) {
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated hrStations")
                    return false
                }
                if(mtrTtpLastUpdateResponseModel.lrStations != MtrDataUtil.getLrStationVersion(context)) {
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated lrStations")
                    return false
                }
                if(mtrTtpLastUpdateResponseModel.attractions != MtrDataUtil.getAttractionsVersion(context)) {
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated attractions ${mtrTtpLastUpdateResponseModel.attractions} vs ${MtrDataUtil.getAttractionsVersion(context)}")
                    return false
                }
                if(mtrTtpLastUpdateResponseModel.exitInfo != MtrDataUtil.getExitInfoVersion(context)) {
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated exitInfo")
                    return false
                }
                if(mtrTtpLastUpdateResponseModel.mtrSignages != MtrDataUtil.getMtrSignagesVersion(context)) {
                    Log.v("AUTO_UPDATE_VERBOSE", "Not updated mtrSignages")
                    return false
                }
                return true
            }
        } else {
            // An HTTP error code shows a dialog and also reports not up to date, so the caller
            // cannot tell it apart from a real mismatch.
            ErrorUtil.displayErrorDialogWithHttpCode(context , response.code())
        }
        return false
    }

    /**
     * Turns the loading flag on before launching so the UI reacts at once; a null config (network
     * error, HTTP error or empty body) posts false without calling isMostUpdated. Fetching the
     * config also re-caches it under "APP_DATA_CONFIG" as a side effect.
     */
    fun checkIsMostUpdated() {

        // Loading
        isEnableLoadingMutableLiveData.postValue(true)

        GlobalScope.launch {

            getMtrAppApiConfig().apply {
                if(this == null) {
                    isMostUpdateMutableLiveData.postValue(false)
                } else {
                    isMostUpdateMutableLiveData.postValue(isMostUpdated(this.fastExit))
                }
            }

            // End Loading
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * With isEnableUpdate false it only clears the loading flag and returns, posting no
     * UpdateStatus, so observers of isUpdateCompletedLiveData see no new value.
     */
    fun startUpdate(isEnableUpdate: Boolean = true) {

        if (!isEnableUpdate) {
            isEnableLoadingMutableLiveData.postValue(false)
            return
        }

        GlobalScope.launch {

            // Loading
            isEnableLoadingMutableLiveData.postValue(true)

            var isUpdateComplete = false

            // Both requests run one after the other; each caches its body on success. The content
            // result is only checked for null below, not otherwise used in this method.
            val mtrAppConfigApiResponseModel = getMtrAppApiConfig()
            val mtrAppContentApiResponseModel = getMtrAppStaticContent()

            // If either fetch failed, all TTP and XML work is skipped, isUpdateComplete stays
            // false and UPDATE_FAILED is posted.
            if (mtrAppConfigApiResponseModel != null && mtrAppContentApiResponseModel != null) {

                var isTTPUpdateSucceed = true

                // Update TTP API
                val requireTTPApi = listOf(
                    TtpUpdateType.TTP_VERSION,
                    TtpUpdateType.TTP_HR_STATION,
                    TtpUpdateType.TTP_LR_STATION,
                    TtpUpdateType.TTP_ATTRACTIONS,
                    TtpUpdateType.TTP_MTR_SIGNAGES,
                    TtpUpdateType.TTP_STATION_EXIT
                )
                // Later types run only while every earlier one succeeded; for example, if
                // TTP_HR_STATION returns false, the LR, attractions, signages and exit steps are
                // never called. TTP_VERSION must come first because it sets the flags and
                // ttpLastUpdateResult that the other steps read.
                for (require in requireTTPApi) {
                    if (isTTPUpdateSucceed) {
                        isTTPUpdateSucceed = updateMtrTtpApi(require)
                    }
                }

                if (isTTPUpdateSucceed) {
                    // Versions are stored only after all data sets were fetched, so a partial
                    // failure leaves older versions stored and the next run's comparison marks
                    // those sets for download again. If TTP_VERSION got no usable body in this
                    // run, whatever an earlier run left here is saved, and null saves nothing.
                    ttpLastUpdateResult?.let { MtrDataUtil.saveTtpApiVersionPreferences(context, it) }
                    // isUpdateComplete depends only on the XML step, which runs solely after every
                    // TTP step succeeded.
                    isUpdateComplete = updateMtrPriorities(mtrAppConfigApiResponseModel.fastExit)
                }

                // Runs whenever config and content were fetched, even after a failed update, and
                // makes another getLastUpdate request; the result goes to the fragment's static
                // property, not to isMostUpdateLiveData.
                val isMostUpdated = isMostUpdated(mtrAppConfigApiResponseModel.fastExit)
                AppUpdateSettingsFragment.isMostUpdated = isMostUpdated
            }

            // End Loading
            isEnableLoadingMutableLiveData.postValue(false)

            // Loading is cleared before the status is posted, so observers see the spinner stop
            // and then the outcome.
            if (isUpdateComplete) {
                isUpdateCompletedMutableLiveData.postValue(SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_SUCCESS)
            } else {
                isUpdateCompletedMutableLiveData.postValue(SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_FAILED)
            }
        }
    }

    /**
     * A null or empty urlXML returns false, which makes startUpdate report failure. Otherwise the
     * server's lastModifyDate is compared with the stored timestamp to decide whether the XML must
     * be downloaded again.
     */
    private suspend fun updateMtrPriorities(fastExitConfig: FastExit): Boolean {
        fastExitConfig.urlXML?.let { urlXML ->

            if (urlXML.isNotEmpty()) {
                val lastLocalUpdateDatetime = AppDataUtil.getLong(
                    context,
                    "MTR_XML_LAST_UPDATE_DATETIME",
                    0
                )
                // A null, empty or non-numeric lastModifyDate becomes 0; toLong's
                // NumberFormatException is caught here.
                val lastUpdateDatetime = try {
                    fastExitConfig.lastModifyDate?.let {
                        if (it.isNotEmpty()) {
                            it.toLong()
                        } else {
                            0L
                        }
                    } ?: 0L
                } catch (e: Exception) {
                    0L
                }
                // Zero forces a download on every run, and that zero is never stored. Otherwise a
                // download happens only when the server is newer: stored 100 with server 150
                // downloads, then stores 150.
                if ((lastUpdateDatetime == 0L)
                    || (lastUpdateDatetime > lastLocalUpdateDatetime)
                ) {
                    if (MtrPrioritiesXmlUtil.updateMtrPrioritiesXml(context, urlXML)) {
                        // Stored only after the XML download succeeds.
                        if (lastUpdateDatetime != 0L) {
                            AppDataUtil.putLong(
                                context,
                                "MTR_XML_LAST_UPDATE_DATETIME",
                                lastUpdateDatetime
                            )
                        }
                        // updateFastExit is reached only after a successful XML download, and its
                        // result becomes the method's result.
                        return MtrPrioritiesXmlUtil.updateFastExit(context, fastExitConfig)
                    } else {
                        return false
                    }
                } else {
                    // The server value is equal or older, so nothing is downloaded and
                    // updateFastExit is not called. The stored value is still overwritten: stored
                    // 100 with server 90 leaves 90 stored and returns true.
                    AppDataUtil.putLong(
                        context,
                        "MTR_XML_LAST_UPDATE_DATETIME",
                        lastUpdateDatetime
                    )
                    return true
                }

            }
        }
        // Reached only when urlXML is null or empty.
        return false
    }

    /**
     * Returns the config body, or null on a network error (logged, no dialog), an HTTP error
     * (dialog with InvalidJsonConfig) or a successful response with a null body (no dialog).
     */
    private suspend fun getMtrAppApiConfig(): MtrAppConfigApiResponseModel? {
        var mtrAppConfigApiResponseModel: MtrAppConfigApiResponseModel? = null
        val response = try {
            mtrAppRepository.getConfigApi().awaitResponse()
        } catch (e: IOException) {
            Log.d(logTag, "Response ERROR: ${e.message}")
            return null
        }
        if (response.isSuccessful) {
            response.body()?.let {
                // The body is cached under "APP_DATA_CONFIG" before it is returned, so a
                // successful fetch also updates the stored copy.
                mtrAppConfigApiResponseModel = it.also {
                    AppDataUtil.saveObject(
                        context,
                        "APP_DATA_CONFIG",
                        it
                    )
                }
            }

        } else {
            ErrorUtil.displayErrorDialogWithHttpCode(
                context,
                response.code(),
                ErrorUtil.Companion.JsonErrorCode.InvalidJsonConfig
            )
        }
        return mtrAppConfigApiResponseModel
    }

    /**
     * Follows the same pattern as getMtrAppApiConfig, caching under "APP_DATA_STATIC_CONTENT" and
     * using InvalidJsonStaticContent for the HTTP error dialog.
     */
    private suspend fun getMtrAppStaticContent(): MtrAppContentApiResponseModel? {
        var siteContentApiResponseModel: MtrAppContentApiResponseModel? = null

        val response = try {
            mtrAppRepository.getContentApi().awaitResponse()
        } catch (e: IOException) {
            Log.d(logTag, "Response ERROR: ${e.message}")
            return null
        }

        if (response.isSuccessful) {
            response.body()?.let {
                siteContentApiResponseModel = it.also {
                    AppDataUtil.saveObject(
                        context,
                        "APP_DATA_STATIC_CONTENT",
                        it
                    )
                }
            }

        } else {
            ErrorUtil.displayErrorDialogWithHttpCode(
                context,
                response.code(),
                ErrorUtil.Companion.JsonErrorCode.InvalidJsonStaticContent
            )
        }

        return siteContentApiResponseModel
    }

    /**
     * Update MTR TTP API
     */

    private enum class TtpUpdateType {
        /**
         * Must be handled before every other type, since it fills the update flags and
         * ttpLastUpdateResult that the data-set steps read.
         */
        TTP_VERSION,
        TTP_HR_STATION,
        TTP_LR_STATION,
        TTP_ATTRACTIONS,
        TTP_MTR_SIGNAGES,
        TTP_STATION_EXIT
    }

    enum class UpdateStatus {
        UPDATE_START,

        UPDATE_MTR_TTP,
        UPDATE_MTR_XML,
        UPDATE_APP_API,

        UPDATE_FAILED,
        UPDATE_SUCCESS
    }

    /**
     * All start true, so every data set is requested unless TTP_VERSION clears a flag. A flag is
     * set from the cached data when the server version equals the stored one; otherwise it is set
     * back to true. As instance fields, they carry over between startUpdate calls on the same
     * ViewModel.
     */
    private var isTtpHrStationUpdateRequired: Boolean = true
    private var isTtpLrStationUpdateRequired: Boolean = true
    private var isTtpAttractionUpdateRequired: Boolean = true
    private var isTtpSignageUpdateRequired: Boolean = true
    private var isTtpExitRequired: Boolean = true
    /** The versions getLastUpdate reported; saved only once every data set has been fetched. */
    private var ttpLastUpdateResult: MtrTtpLastUpdateResponseModel? = null

    /**
     * Returns false when errorCode is not "0", a data set request fails with an HTTP error, or
     * something throws. An HTTP failure of TTP_VERSION shows a dialog and still reaches the final
     * return true, so startUpdate goes on to the next type. The same holds for a null body or a
     * skipped type.
     */
    private suspend fun updateMtrTtpApi(type: TtpUpdateType): Boolean {
        if (mtrTtpRepository != null) {
            try {

                when (type) {
                    // On errorCode "0" the flags are recomputed and the response replaces
                    // ttpLastUpdateResult; any other errorCode returns false and stops the loop.
                    TtpUpdateType.TTP_VERSION -> {
                        val response = mtrTtpRepository!!.getLastUpdate().awaitResponse()

                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.errorCode == "0") {
                                    // The flags are compared with the versions persisted in
                                    // preferences, not with the previous ttpLastUpdateResult, so
                                    // calling this before replacing that field changes nothing.
                                    setTtpUpdateRequirement(it)

                                    ttpLastUpdateResult = it

                                    Log.d(
                                        logTag,
                                        "TTP_VERSION response: ${Gson().toJson(it)}"
                                    )

                                } else {
                                    return false
                                }
                            }

                        } else {
                            ErrorUtil.displayErrorDialogWithHttpCode(
                                context,
                                response.code()
                            )
                        }
                    }
                    TtpUpdateType.TTP_HR_STATION -> {
                        // When the flag is false this branch does nothing and the method reaches
                        // return true, counting the step as a success.
                        if (isTtpHrStationUpdateRequired) {
                            // The version getLastUpdate reported is sent, else the stored one.
                            val response =
                                mtrTtpRepository!!.getHRStations(ttpLastUpdateResult?.hrStations?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getHrStationVersion(context))
                                    .awaitResponse()

                            // takeIf treats an empty reported version like a missing one, so ""
                            // also falls back to the stored version.
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    // Only errorCode "0" counts as success; the save result is
                                    // logged but not checked, so the step returns true whatever
                                    // saveResult is.
                                    if (it.errorCode == "0") {
                                        val saveResult =
                                            MtrDataUtil.saveHrStation(context, it)

                                        Log.d(
                                            logTag,
                                            "TTP_HR_STATION response: ${Gson().toJson(it)}"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_HR_STATION save shared preferences: $saveResult"
                                        )
                                        // Reads the stored stations back only to log them, which
                                        // adds a preference read and a JSON encode on every fetch.
                                        Log.d(
                                            logTag,
                                            "TTP_HR_STATION load shared preferences: ${Gson().toJson(
                                                MtrDataUtil.getHrStation(
                                                    context
                                                )
                                            )}"
                                        )

                                    } else {
                                        return false
                                    }
                                }
                            } else {
                                // Unlike TTP_VERSION, an HTTP error here returns false, so
                                // startUpdate stops the remaining steps and skips saving versions.
                                ErrorUtil.displayErrorDialogWithHttpCode(
                                    context,
                                    response.code()
                                )
                                return false
                            }
                        }
                    }
                    // Handles LR stations in the same way as TTP_HR_STATION, gated by
                    // isTtpLrStationUpdateRequired and keyed by lrStations.
                    TtpUpdateType.TTP_LR_STATION -> {
                        if (isTtpLrStationUpdateRequired) {
                            val response =
                                mtrTtpRepository!!.getLRStations(ttpLastUpdateResult?.lrStations?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getLrStationVersion(context))
                                    .awaitResponse()

                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (it.errorCode == "0") {
                                        val saveResult =
                                            MtrDataUtil.saveLrStation(context, it)

                                        Log.d(
                                            logTag,
                                            "TTP_LR_STATION response: ${Gson().toJson(it)}"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_LR_STATION save shared preferences: $saveResult"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_LR_STATION load shared preferences: ${Gson().toJson(
                                                MtrDataUtil.getLrStation(
                                                    context
                                                )
                                            )}"
                                        )

                                    } else {
                                        return false
                                    }
                                }
                            } else {
                                ErrorUtil.displayErrorDialogWithHttpCode(
                                    context,
                                    response.code()
                                )
                                return false
                            }
                        }
                    }
                    // Handles attractions in the same way, gated by isTtpAttractionUpdateRequired
                    // and keyed by attractions.
                    TtpUpdateType.TTP_ATTRACTIONS -> {

                        if (isTtpAttractionUpdateRequired) {
                            val response = mtrTtpRepository!!.getAttractions(ttpLastUpdateResult?.attractions?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getAttractionsVersion(context))
                                .awaitResponse()

                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (it.errorCode == "0") {
                                        val saveResult =
                                            MtrDataUtil.saveAttraction(context, it)

                                        Log.d(
                                            logTag,
                                            "TTP_ATTRACTIONS response: ${Gson().toJson(it)}"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_ATTRACTIONS save shared preferences: $saveResult"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_ATTRACTIONS load shared preferences: ${Gson().toJson(
                                                MtrDataUtil.getAttraction(
                                                    context
                                                )
                                            )}"
                                        )

                                    } else {
                                        return false
                                    }
                                }
                            } else {
                                ErrorUtil.displayErrorDialogWithHttpCode(
                                    context,
                                    response.code()
                                )
                                return false
                            }
                        }


                    }
                    // Handles signages in the same way, gated by isTtpSignageUpdateRequired and
                    // keyed by mtrSignages.
                    TtpUpdateType.TTP_MTR_SIGNAGES -> {

                        if (isTtpSignageUpdateRequired) {
                            val response = mtrTtpRepository!!.getMTRSignages(ttpLastUpdateResult?.mtrSignages?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getMtrSignagesVersion(context))
                                .awaitResponse()

                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (it.errorCode == "0") {
                                        val saveResult =
                                            MtrDataUtil.saveSignages(context, it)

                                        Log.d(
                                            logTag,
                                            "TTP_MTR_SIGNAGES response: ${Gson().toJson(it)}"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_MTR_SIGNAGES save shared preferences: $saveResult"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_MTR_SIGNAGES load shared preferences: ${Gson().toJson(
                                                MtrDataUtil.getSignages(
                                                    context
                                                )
                                            )}"
                                        )

                                    } else {
                                        return false
                                    }
                                }
                            } else {
                                ErrorUtil.displayErrorDialogWithHttpCode(
                                    context,
                                    response.code()
                                )
                                return false
                            }
                        }
                    }
                    // Handles station exits in the same way, gated by isTtpExitRequired and keyed
                    // by exitInfo.
                    TtpUpdateType.TTP_STATION_EXIT -> {

                        if (isTtpExitRequired) {
                            val response = mtrTtpRepository!!.getStationExits(ttpLastUpdateResult?.exitInfo?.takeIf { it.isNotEmpty() } ?: MtrDataUtil.getExitInfoVersion(context))
                                .awaitResponse()

                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (it.errorCode == "0") {
                                        val saveResult =
                                            MtrDataUtil.saveStationExit(context, it)

                                        Log.d(
                                            logTag,
                                            "TTP_STATION_EXIT response: ${Gson().toJson(it)}"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_STATION_EXIT save shared preferences: $saveResult"
                                        )
                                        Log.d(
                                            logTag,
                                            "TTP_STATION_EXIT load shared preferences: ${Gson().toJson(
                                                MtrDataUtil.getStationExit(
                                                    context
                                                )
                                            )}"
                                        )

                                    } else {
                                        return false
                                    }
                                }
                            } else {
                                ErrorUtil.displayErrorDialogWithHttpCode(
                                    context,
                                    response.code()
                                )
                                return false
                            }
                        }
                    }
                }

                return true

            } catch (e: Throwable) {
                // Any exception from a request, parse or save in the try block is posted to the
                // error LiveData and logged, and the step then ends with return false.
                errorMessageMutableLiveData.postValue("Response ERROR: ${e.message}")
                Log.d(
                    logTag,
                    "Response ERROR: ${e.message}"
                )
            }
        }
        return false
    }

    // Only a matching version with stored data already present clears the update flag
    private fun setTtpUpdateRequirement(mtrTtpLastUpdateResponseModel: MtrTtpLastUpdateResponseModel) {
        // For example, server hrStations "5" with stored "5" and a non-empty stored station list
        // clears the flag; an empty or null stored list keeps it true, and any version difference
        // sets it true.
        if (mtrTtpLastUpdateResponseModel.hrStations == MtrDataUtil.getApiVersion(
                context,
                "MTR_TTP_HRStationsVersion"
            )
        ) {
            isTtpHrStationUpdateRequired = MtrDataUtil.getHrStation(context).stations.isNullOrEmpty()
        } else {
            isTtpHrStationUpdateRequired = true
        }
        // Uses the same rule for LR stations, checking the stored station list.
        if (mtrTtpLastUpdateResponseModel.lrStations == MtrDataUtil.getApiVersion(
                context,
                "MTR_TTP_LRStationsVersion"
            )
        ) {
            isTtpLrStationUpdateRequired = MtrDataUtil.getLrStation(context).stations.isNullOrEmpty()
        } else {
            isTtpLrStationUpdateRequired = true
        }
        // Uses the same rule for attractions, checking the stored attractions list.
        if (mtrTtpLastUpdateResponseModel.attractions == MtrDataUtil.getApiVersion(
                context,
                "MTR_TTP_AttractionsVersion"
            )
        ) {
            isTtpAttractionUpdateRequired = MtrDataUtil.getAttraction(context).attractions.isNullOrEmpty()
        } else {
            isTtpAttractionUpdateRequired = true
        }
        // Uses the same rule for signages, checking the stored signages list.
        if (mtrTtpLastUpdateResponseModel.mtrSignages == MtrDataUtil.getApiVersion(
                context,
                "MTR_TTP_MTRSignagesVersion"
            )
        ) {
            isTtpSignageUpdateRequired = MtrDataUtil.getSignages(context).signages.isNullOrEmpty()
        } else {
            isTtpSignageUpdateRequired = true
        }
        // Uses the same rule for station exits, checking the stored stationExits list.
        if (mtrTtpLastUpdateResponseModel.exitInfo == MtrDataUtil.getApiVersion(
                context,
                "MTR_TTP_ExitInfoVersion"
            )
        ) {
            isTtpExitRequired = MtrDataUtil.getStationExit(context).stationExits.isNullOrEmpty()
        } else {
            isTtpExitRequired = true
        }
    }
}

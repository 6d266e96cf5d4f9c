/*
 * Keeps lift outage data for a fragment. A background coroutine fetches an XML string with
 * Retrofit. When the polled server time arrives, it records that time, loads the XML into
 * MtrLiftNotificationXmlService and stores the parsed root in the shared
 * MtrDataUtil.cacheLastLiftNotification. getLiftNotificationData reads that cache, groups outage
 * messages by numeric station id and puts the stations newest first. The base-class loading flag
 * is raised at the start and posted false on the early returns and at the end.
 * updateCompletedLiveData turns true only after the cache is replaced.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.DataSource.Remote.LiftNotificationApiService
import com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification.OutageMessage
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrLiftNotificationXmlService
import com.fenbetec.socialinclusion.Services.Repository.MtrLiftNotificationXmlRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import java.text.SimpleDateFormat

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.awaitResponse

class LiftNotificationViewModel(
    val context: Context,
    private val liftNotificationRepository: LiftNotificationRepository
): BaseFragmentViewModel() {
    /**
     * Starts false and is only ever posted true here, so it stays true after the first successful
     * update.
     */
    private val updateMutableCompleted = MutableLiveData<Boolean>(false)
    val updateCompletedLiveData: LiveData<Boolean> = updateMutableCompleted

    /**
     * Groups cached messages by station id in first-seen order, for example ids "12", "7", "12"
     * give key 12 with two messages and key 7 with one. Returns an empty map when nothing is
     * cached.
     */
    private fun dataProcess(): LinkedHashMap<Int, ArrayList<OutageMessage>> {
        val outagesByStation = LinkedHashMap<Int, ArrayList<OutageMessage>>()

        val cacheLastLiftNotification = MtrDataUtil.cacheLastLiftNotification
        val liftNotificationList = cacheLastLiftNotification ?.outageMessages ?.items

        if (!liftNotificationList.isNullOrEmpty() && cacheLastLiftNotification != null) {
            for (item in cacheLastLiftNotification.outageMessages?.items ?: emptyList()) {
                // toInt throws on a non-numeric id, and the empty catch drops only that item.
                try {
                    val stationId = item.liftNotificationStationId.toInt()

                    if (!outagesByStation.containsKey(stationId))
                        outagesByStation[stationId] = ArrayList()

                    outagesByStation[stationId]?.add(item)
                } catch (ex: Exception) {

                }
            }
        }

        // Sorts descending by the epoch millis of each station's first message time, read as
        // dd-MM-yyyy HH:mm:ss. A null time gives a null key, which sorts after every real time.
        var sortedList = outagesByStation.toList().sortedByDescending { (_, value) -> value.first().liftNotificationLastUpdate?.let {
            DateTimeUtil.dateTimeStringToDate(it, "dd-MM-yyyy HH:mm:ss").time
        } }.toMap()

        // toMap already keeps the sorted order; the copy only matches the LinkedHashMap return
        // type.
        var map = LinkedHashMap<Int, ArrayList<OutageMessage>>()
        for ((key, value) in sortedList) {
            map[key] = value
        }

        return map
    }

    fun getLiftNotificationData(): LinkedHashMap<Int, ArrayList<OutageMessage>> {
        return dataProcess()
    }

    fun updateLiftNotification() {
        this.isEnableLoadingMutableLiveData.postValue(true)

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            // A thrown network error ends the update quietly, clearing the loading flag with no
            // dialog.
            val response = try {
                val listLiftCall = LiftNotificationApiService.getInstance().getLiftNotification()

                listLiftCall.awaitResponse()
            } catch (ex: Exception) {
                this@LiftNotificationViewModel.isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }

            // A non-2xx reply shows an error dialog with its HTTP code and leaves the cache as it
            // was.
            if (!response.isSuccessful) {
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                this@LiftNotificationViewModel.isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }

            // Delay 500ms before handling the response
            delay(500)

            // A null body skips the whole cache update.
            var xmlString = response.body()

            if (xmlString != null) {
                // The server time, not the device clock, is saved as the first-read time. The
                // cache and the completion flag change only inside this callback.
                DateTimeUtil.getPollingAdminConsoleServerDateTime { _, date ->
                    val lastUpdateTimeStr = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date)
                    LogUtil.v("time", lastUpdateTimeStr)
                    AppDataUtil.setFirstTimeReadLiftXml(context, lastUpdateTimeStr)
                    MtrLiftNotificationXmlService.getInstance().updateDataByXmlString(xmlString)
                    // The repository wraps the same singleton service, so it reads the XML that
                    // was just loaded.
                    val mtrLiftNotificationXmlRepository = MtrLiftNotificationXmlRepository(MtrLiftNotificationXmlService.getInstance())
                    MtrDataUtil.cacheLastLiftNotification = mtrLiftNotificationXmlRepository.getMtrLiftNotificationRoot()
                    updateMutableCompleted.postValue(true)
                }
            }

            this@LiftNotificationViewModel.isEnableLoadingMutableLiveData.postValue(false)
        }
    }
}

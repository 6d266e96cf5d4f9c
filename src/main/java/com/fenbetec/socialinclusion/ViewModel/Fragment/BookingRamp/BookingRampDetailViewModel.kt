/*
 * Backs a portable-ramp booking detail screen. It runs a countdown timer, calls admin console
 * endpoints to report arrival, cancel a booking and poll booking status, and builds display
 * strings from a locally stored booking item. Each network method raises the inherited loading
 * flag, launches on GlobalScope, awaits a Retrofit call, and publishes the result through
 * MutableLiveData; successful status replies are also written back to local storage through
 * AdminConsoleDataUtil. getCurrentBookStatus fetches the system config and the server time, then
 * uses check to decide whether arrive and cancel actions apply. countDownTimerInit must run before
 * countDownTimerStart or countDownTimerPause have any effect.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampArrivedNoticeRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCancelRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Services.Repository.ContactRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

/**
 * The Context is used for string resources, local storage, station names and the device id;
 * contactRepository supplies the station contact numbers used by the expired, aborted, rejected
 * and phone texts.
 */
class BookingRampDetailViewModel(private val context: Context, private val contactRepository: ContactRepository, private val fastExitRepository: FastExitRepository) : BaseFragmentViewModel(){
    /**
     * Stays null until countDownTimerInit runs; start and pause do nothing while it is null.
     */
    private var countDownTimer : CountDownTimer? = null
    /**
     * Starts false, becomes true in onFinish, and is reset to false by each countDownTimerStart.
     */
    private val isCountDownCompletedMutableLiveData = MutableLiveData(false)
    /**
     * Carries the bookId from a successful arrival notice; 0 is the initial value.
     */
    val portableRampArrivedLiveData : MutableLiveData<Int> get() = portableRampArrivedMutableLiveData
    private val portableRampArrivedMutableLiveData = MutableLiveData(0)
    /**
     * Carries the bookId from a successful cancel; it is only posted when that bookId is not 0.
     */
    val portableRampCancelLiveData : MutableLiveData<Int> get() = portableRampCancelMutableLiveData
    private val portableRampCancelMutableLiveData = MutableLiveData(0)
    /**
     * Receives any returnCode other than "0" from the arrive or cancel calls; it starts as "0",
     * the same code those calls treat as success.
     */
    val portableRampCloseLiveData : MutableLiveData<String> get() = portableRampCloseMutableLiveData
    private val portableRampCloseMutableLiveData = MutableLiveData("0")

    /**
     * Also posted with an empty PortableRampStatusResponseData when getBookingRampRecords finds
     * nothing to poll.
     */
    val portableRampStatusLiveData : MutableLiveData<PortableRampStatusResponseData?> get() = portableRampStatusMutableLiveData
    private val portableRampStatusMutableLiveData = MutableLiveData<PortableRampStatusResponseData?>()

    /**
     * Posted by getCurrentBookStatus, getBookingRampByBookID and getSystemConfig once MainActivity
     * returns the admin console config.
     */
    val systemConfigResponseLiveData : MutableLiveData<SystemConfigResponseData> get() = systemConfigResponseDataMutableLiveData
    private val systemConfigResponseDataMutableLiveData = MutableLiveData<SystemConfigResponseData>()


    val isCountDownCompletedLiveData : LiveData<Boolean>
        get() = isCountDownCompletedMutableLiveData

    /**
     * The booking item paired with the actions that check allows for it at the current server
     * time.
     */
    val listenerDataLiveData : MutableLiveData<Pair<LocalStorageBookingRampItem, MutableList<BookingRampDetailType>>> get() = listenerDataMutableLiveData
    private val listenerDataMutableLiveData = MutableLiveData<Pair<LocalStorageBookingRampItem, MutableList<BookingRampDetailType>>> ()

    /**
     * Builds a new timer but does not start it; it ticks once per 1000 ms. With totalTime 60000,
     * onTick only logs the remaining whole seconds (59, 58, …) against a 60-second total, and
     * onFinish posts true.
     */
    fun countDownTimerInit(totalTime: Long) {
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                LogUtil.i("onTick", "${seconds}秒,总间隔${totalTime / 1000}秒")
            }

            override fun onFinish() {
                isCountDownCompletedMutableLiveData.postValue(true)
            }
        }
    }

    /**
     * CountDownTimer.start always counts from the full totalTime, so a start after a pause begins
     * again from the full time instead of resuming.
     */
    fun countDownTimerStart() {
        if(countDownTimer != null){
            isCountDownCompletedMutableLiveData.postValue(false)
            countDownTimer!!.start()
        }
    }

    /**
     * Cancelling stops ticking before onFinish, so the completed flag stays false.
     */
    fun countDownTimerPause(){
        if(countDownTimer != null){
            countDownTimer!!.cancel()
        }
    }

    /**
     * Derives the allowed actions from the booking time, parsed as yyyyMMddHHmmss in the default
     * locale. Example: booking 10:00, rampCancelMinutes 30, server time 09:20. The arrival window
     * is 09:45–10:15, so ArrivedNO is added. The no-cancel window is 09:30–10:00, so CancelableYes
     * is added. At or after 10:00 no cancel entry is added at all.
     */
    private fun check(systemConfigResponseData:SystemConfigResponseData, serverDatetime: Date, item: LocalStorageBookingRampItem):Pair<LocalStorageBookingRampItem, MutableList<BookingRampDetailType>>{
        val bookingTime = item.bookingDateTimeString
        val formatDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        // A null or empty booking string falls back to the device's current time, not the server
        // time.
        val bookingTimeDateTime = if(bookingTime.isNullOrEmpty()){
            Date()
        }else{
            // An unparseable string makes parse throw ParseException, which nothing here catches.
            formatDate.parse(bookingTime)!!
        }
        val detailList  = mutableListOf<BookingRampDetailType>()

        val cancelMinutes = systemConfigResponseData.rampCancelMinutes
        // rampCancelMinutes is converted to milliseconds before it is subtracted; the ±15-minute
        // arrival window is fixed in code.
        val bookingTimeDateBeforeCanCancelDateTime = Date(bookingTimeDateTime.time - cancelMinutes * 60 * 1000)
        val bookingTimeDateBefore15Minutes = Date(bookingTimeDateTime.time - 15 * 60 * 1000)
        val bookingTimeDateAfter15Minutes = Date(bookingTimeDateTime.time + 15 * 60 * 1000)

        // check bh in book time ?
        if(DateTimeUtil.isDateBetweenInclusive(serverDatetime, bookingTimeDateBefore15Minutes, bookingTimeDateAfter15Minutes)){
            detailList.add(BookingRampDetailType.BookingArrivedYes)
        }else{
            detailList.add(BookingRampDetailType.BookingArrivedNO)
        }

        // if bh before book time, check bh can cancel ?
        if(serverDatetime.before(bookingTimeDateTime)){
            // Both bounds are inclusive, so a server time exactly at the cancel cutoff, or exactly
            // at the booking time, is treated as not cancelable.
            if(DateTimeUtil.isDateBetweenInclusive(serverDatetime,bookingTimeDateBeforeCanCancelDateTime,bookingTimeDateTime)){
                detailList.add(BookingRampDetailType.BookingCancelableNO)
            }else{
                detailList.add(BookingRampDetailType.BookingCancelableYes)

            }
        }

        return Pair(item, detailList)
    }

    /**
     * The request carries only the stored profile's custom access token and the device id. The
     * profile is read on the calling thread before the coroutine starts.
     */
    fun arrivedNotice(bookId: Int?) {
        isEnableLoadingMutableLiveData.postValue(true)
        val user = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        GlobalScope.launch {
            val adminConsoleRepository =
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
            val call =
                adminConsoleRepository.portableRampArrivedNotice(
                    PortableRampArrivedNoticeRequestData(
                        user.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context)
                    )
                )
            // Only IOException is caught. A network failure clears loading and ends the coroutine
            // without posting any result or showing a dialog.
            val response = try {
                call.awaitResponse()
            } catch (e: IOException) {
                isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }
            // Success needs three levels: an HTTP 2xx status, errorCode "0" and returnCode "0". A
            // non-zero errorCode posts nothing. A non-zero returnCode goes to the close LiveData.
            // A non-2xx status shows an error dialog with the HTTP code.
            if (response.isSuccessful) {
                if (response.body()?.errorCode == "0") {
                    if (response.body()?.data?.returnCode == "0") {

                        portableRampArrivedMutableLiveData.postValue(response.body()?.data?.bookId)
                    } else {
                        portableRampCloseMutableLiveData.postValue(response.body()?.data?.returnCode)
                    }
                }
            } else {
                // Handle error other than 200.
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
            }
            // Reached on every path except the IOException return, so loading is cleared either
            // way.
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * Same token and device id request shape as arrivedNotice, sent to the cancel endpoint, with
     * the same three-level success check and error handling.
     */
    fun cancelBook(bookId: Int?) {
        isEnableLoadingMutableLiveData.postValue(true)
        val user = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        GlobalScope.launch {
            val adminConsoleRepository =
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
            val call =
                adminConsoleRepository.portableRampCancel(
                    PortableRampCancelRequestData(
                        user.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context)
                    )

                )
            val response = try {
                call.awaitResponse()
            } catch (e: IOException) {
                isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }
            if (response.isSuccessful) {
                if (response.body()?.errorCode == "0") {
                    if (response.body()?.data?.returnCode == "0") {

                        // A returned bookId of 0 skips both the local updates and the cancel
                        // LiveData, although loading is still cleared.
                        if(response.body()?.data?.bookId != 0){
                            // Looks up the stored item by the bookId as a string. If no item is
                            // found, the local writes and the home notification are skipped, but
                            // the cancel result is still posted.
                            val item = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(context, response.body()?.data?.bookId.toString())
                            // The status is changed on the loaded object first, so the status
                            // object persisted on the next step already says Cancelled.
                            item?.bookingStatus?.status = BookingStatus.Cancelled.value
                            item?.bookingStatus?.let {
                                AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(context, response.body()?.data?.bookId.toString(),
                                    it
                                )
                            }
                            item?.bookingStatus?.status?.let {
                                AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(context, response.body()?.data?.bookId.toString(),
                                    it
                                )
                                // Posted to HomeFragmentViewModel's shared static LiveData, and
                                // only when the cancelled item has a non-null status.
                                HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.postValue(Pair(true, ""))
                            }

                            portableRampCancelMutableLiveData.postValue(response.body()?.data?.bookId)
                        }
                    } else {
                        portableRampCloseMutableLiveData.postValue(response.body()?.data?.returnCode)
                    }
                }
            } else {
                // Handle error other than 200.
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
            }
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }


    /**
     * Chains three steps: fetch the system config, then the server time, then run check against
     * them. Loading is cleared only inside the innermost callback, so the flag stays set until
     * both callbacks have run.
     */
    fun getCurrentBookStatus(item:LocalStorageBookingRampItem) {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getAdminConsoleSystemConfig(context) { systemConfigResponseData ->
                systemConfigResponseDataMutableLiveData.postValue(systemConfigResponseData)
                DateTimeUtil.getAdminConsoleServerDateTime { _, serverDatetime ->
                    val checkedData = check(systemConfigResponseData, serverDatetime, item)
                    listenerDataMutableLiveData.postValue(checkedData)
                    isEnableLoadingMutableLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Polls the one stored booking id that AdminConsoleDataUtil marks as needing polling. The id
     * is wrapped in a single-element list for the request.
     */
    fun getBookingRampRecords() {
        isEnableLoadingMutableLiveData.postValue(true)
        val user = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        val needPollingStorageBookingIDs = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(context)
        // -1 means there is nothing to poll. An empty response is posted and the method returns
        // without a network call.
        if(needPollingStorageBookingIDs == -1){
            portableRampStatusMutableLiveData.postValue(PortableRampStatusResponseData())
            isEnableLoadingMutableLiveData.postValue(false)
            return
        }

        GlobalScope.launch {
            val adminConsoleRepository =
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
            val call =
                adminConsoleRepository.portableRampStatus(
                    PortableRampStatusRequestData(
                        user.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context),
                        arrayListOf(needPollingStorageBookingIDs)
                    )

                )
            // As in the other calls, an IOException only clears loading. Here non-zero codes and
            // HTTP errors are also silent, with no dialog.
            val response = try {
                call.awaitResponse()
            } catch (e: IOException) {
                isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }
            if (response.isSuccessful) {
                if (response.body()?.errorCode == "0") {
                    if (response.body()?.data?.returnCode == "0") {
                        // The response is published before local storage is updated, so observers
                        // may read the stored items before the new statuses are written.
                        portableRampStatusMutableLiveData.postValue(response.body()?.data)

                        response.body()?.data?.let {
                            // Each returned status item is stored under its own bookId.
                            if(it.rampBookStatusListItem != null && it.rampBookStatusListItem.isNotEmpty()){
                                for(responseItem in it.rampBookStatusListItem){
                                    AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(context, responseItem.bookId.toString(), responseItem)

                                }
                            }
                        }
                    }
                }
            }
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * Polls the status of one caller-given bookId. On success, publishing waits for the system
     * config, so the screen gets config and status together.
     */
    fun getBookingRampByBookID(bookId: Int) {
        isEnableLoadingMutableLiveData.postValue(true)
        val user = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        GlobalScope.launch {
            val adminConsoleRepository =
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
            val call =
                adminConsoleRepository.portableRampStatus(
                    PortableRampStatusRequestData(
                        user.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context),
                        arrayListOf(bookId)
                    )
                )
            val response = try {
                call.awaitResponse()
            } catch (e: IOException) {
                isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }
            if (response.isSuccessful) {
                if (response.body()?.errorCode == "0") {
                    if (response.body()?.data?.returnCode == "0") {
                        // network success
                        GlobalScope.launch {
                            MainActivity.getAdminConsoleSystemConfig(context) { systemConfigResponseData ->
                                systemConfigResponseDataMutableLiveData.postValue(systemConfigResponseData)
                                portableRampStatusMutableLiveData.postValue(response.body()?.data)
                                response.body()?.data?.rampBookStatusListItem?.let {
                                    for(item in it){
                                        AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(context, item.bookId.toString(), item)

                                    }
                                }
                                isEnableLoadingMutableLiveData.postValue(false)
                            }
                        }
                        // Skips the outer loading reset, so loading stays set until the config
                        // callback clears it.
                        return@launch

                    }
                }
            }
            // Reached only on failed HTTP status or non-zero codes; those failures end silently.
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }


    /**
     * Returns three lines: the booking time, "start ➔ end" heavy-rail station names, and the
     * cancel message with %time% replaced by rampCancelMinutes. With a null config, Kotlin's
     * nullable toString puts the text "null" in place of the minutes.
     */
    fun getCancelAbleText(systemConfigResponseData: SystemConfigResponseData?, localStorageBookingData: LocalStorageBookingRampItem?) : String{
        val bookingTime = localStorageBookingData?.getBookingTimeString()
        val stationName =
            String.format(
                "%s ➔ %s",
                MtrDataUtil.getStationName(
                    context,
                    localStorageBookingData?.bookingStartStationId.toString(),
                    MtrStationType.HR
                ),
                MtrDataUtil.getStationName(
                    context,
                    localStorageBookingData?.bookingEndStationId.toString(),
                    MtrStationType.HR
                )
            )
        val cancelMsg:String = context.getString(R.string.booking_ramp_cancelable_msg)
        val finalCancelMsg = cancelMsg.replace("%time%", systemConfigResponseData?.rampCancelMinutes.toString())
        return "$bookingTime\n$stationName\n$finalCancelMsg"
    }

    /**
     * Same first two lines as getCancelAbleText, without the cancel message.
     */
    fun getTipText(localStorageBookingData: LocalStorageBookingRampItem?) : String{
        val bookingTime = localStorageBookingData?.getBookingTimeString()
        val stationName =
            String.format(
                "%s ➔ %s",
                MtrDataUtil.getStationName(
                    context,
                    localStorageBookingData?.bookingStartStationId.toString(),
                    MtrStationType.HR
                ),
                MtrDataUtil.getStationName(
                    context,
                    localStorageBookingData?.bookingEndStationId.toString(),
                    MtrStationType.HR
                )
            )
        return "$bookingTime\n$stationName"
    }


    /**
     * Only the cancel message, with %time% set from the config's rampCancelMinutes.
     */
    fun getHistoryCancelAbleText(systemConfigResponseData: SystemConfigResponseData?) : String{

        val cancelMsg:String = context.getString(R.string.booking_ramp_cancelable_msg)
        val finalCancelMsg = cancelMsg.replace("%time%", systemConfigResponseData?.rampCancelMinutes.toString())
        return finalCancelMsg
    }

    /**
     * Logs the item as JSON, then fills the arrival message for the first entry of the stored
     * station info list. An empty list returns "".
     */
    fun getArrivedText(localStorageBookingRampItem : LocalStorageBookingRampItem) : String {
        val msg = Gson().toJson(localStorageBookingRampItem)
        LogUtil.i("localStorageBookingRampItem", msg)
        var finalMessage = ""
        if (localStorageBookingRampItem.bookingStatus.stationInfoList.size == 0)
            return finalMessage

        val allStation = localStorageBookingRampItem.bookingStatus.stationInfoList

        val currentStationObject = allStation[0]
        val currentStation = MtrDataUtil.getStationName(
            context,
            currentStationObject.stationId.toString(),
            MtrStationType.HR
        )
        val currentStationPlatform = currentStationObject.platform ?: ""
        // Keeps the part after the first space of the booking time string. A string with no space
        // makes index 1 throw.
        val currentStationArrivedTime = localStorageBookingRampItem.getBookingTimeString().split(" ")[1]
        // An assigned door or car overrides otherLocation. The other-location text is used only
        // when both are null and otherLocation is non-null.
        var otherLocation = if(currentStationObject.assignedDoor != null || currentStationObject.assignedCar != null) "" else currentStationObject.otherLocation ?: ""


        // Collects the booking paths whose ID matches the current station. The first match's
        // towards value names the next station.
        val nextStationObject = mutableListOf<Path>()
        for (path in localStorageBookingRampItem.bookingPaths) {
            if(path.ID == currentStationObject.stationId)
                nextStationObject.add(path)
        }
        var nextStationName = ""
        // With no matching path, indexing throws and is swallowed, so %yy% is filled with an empty
        // name.
        try{
                val nextStationID = nextStationObject[0].towards.toString()
                nextStationName = MtrDataUtil.getStationName(context, nextStationID, MtrStationType.HR)

        }catch(exc : Exception){
        }

        // The arrival resource's placeholders are filled one by one. A missing car or door number
        // becomes an empty string.
        if(otherLocation.isEmpty()){
            val arrivedMsg: String = context.getString(R.string.booking_ramp_arrived_msg)
            val finalArrivedMsg =
                arrivedMsg.replace("%time%", currentStationArrivedTime).replace("%yy%", nextStationName).replace("%platform%", currentStationPlatform).replace("%staticMsg%", currentStation).replace("%car%", currentStationObject.assignedCar?.toString() ?: "").replace("%number%", currentStationObject.assignedDoor?.toString() ?: "")
            finalMessage = finalArrivedMsg
        }else{
            // The static-content template uses ${time} and ${other_loc} placeholders, unlike the
            // %…% ones in string resources.
            finalMessage = getOtherContext().replace("\${time}", currentStationArrivedTime).replace("\${other_loc}",otherLocation)

        }
        return finalMessage
    }

    /**
     * Reads the other-location template from the static content cached in app data.
     */
    fun getOtherContext(): String {

        return getLocalContent(context).rampStatus.getOtherLocation(context)
    }

    /**
     * Same steps as getArrivedText, but it uses the detail arrival resource and also logs the
     * matched paths and the towards value.
     */
    fun getArrivedDetailText(localStorageBookingRampItem : LocalStorageBookingRampItem) : String {
        val msg = Gson().toJson(localStorageBookingRampItem)
        LogUtil.i("localStorageBookingRampItem", msg)
        var finalMessage = ""
        if (localStorageBookingRampItem.bookingStatus.stationInfoList.size == 0)
            return finalMessage

        val allStation = localStorageBookingRampItem.bookingStatus.stationInfoList

        val currentStationObject = allStation[0]
        val currentStation = MtrDataUtil.getStationName(
            context,
            currentStationObject.stationId.toString(),
            MtrStationType.HR
        )
        val currentStationPlatform = currentStationObject.platform ?: ""
        val currentStationArrivedTime = localStorageBookingRampItem.getBookingTimeString().split(" ")[1]
        var otherLocation = if(currentStationObject.assignedDoor != null || currentStationObject.assignedCar != null) "" else currentStationObject.otherLocation ?: ""


        val nextStationObject = mutableListOf<Path>()
        for (path in localStorageBookingRampItem.bookingPaths) {
            if(path.ID == currentStationObject.stationId)
                nextStationObject.add(path)
        }
        var nextStationName = ""
        try{
                val nextStationID = nextStationObject[0].towards.toString()
                // This logging sits inside the same try, so a JSON or log failure would also leave
                // nextStationName as set so far.
                val msg = Gson().toJson(nextStationObject)
                LogUtil.i("msg", msg)
                nextStationName = MtrDataUtil.getStationName(context, nextStationID, MtrStationType.HR)
            val msg2 = Gson().toJson(nextStationObject[0].towards.toString())
            LogUtil.i("msg2", msg2)

        }catch(exc : Exception){
        }

        if(otherLocation.isEmpty()){
            val arrivedMsg: String = context.getString(R.string.booking_detail_ramp_arrived_msg)
            val finalArrivedMsg =
                arrivedMsg.replace("%time%", currentStationArrivedTime).replace("%yy%", nextStationName).replace("%platform%", currentStationPlatform).replace("%staticMsg%", currentStation).replace("%car%", currentStationObject.assignedCar?.toString() ?: "").replace("%number%", currentStationObject.assignedDoor?.toString() ?: "")
            finalMessage = finalArrivedMsg
        }else{
            finalMessage = getOtherContext().replace("\${time}", currentStationArrivedTime).replace("\${other_loc}",otherLocation)
        }
        return finalMessage
    }

    /**
     * Builds a shorter tip with the same first-station, next-station and location rules. The
     * resource version fills no %time% placeholder.
     */
    fun getArrivedTextTip(localStorageBookingRampItem : LocalStorageBookingRampItem) : String {
        val msg = Gson().toJson(localStorageBookingRampItem)
        LogUtil.i("localStorageBookingRampItem", msg)
        var finalMessage = ""
        if (localStorageBookingRampItem.bookingStatus.stationInfoList.size == 0)
            return finalMessage

        val allStation = localStorageBookingRampItem.bookingStatus.stationInfoList

        val currentStationObject = allStation[0]
        val currentStation = MtrDataUtil.getStationName(
            context,
            currentStationObject.stationId.toString(),
            MtrStationType.HR
        )
        val currentStationPlatform = currentStationObject.platform ?: ""
        val currentStationArrivedTime = localStorageBookingRampItem.getBookingTimeString()
        var otherLocation = if(currentStationObject.assignedDoor != null || currentStationObject.assignedCar != null) "" else currentStationObject.otherLocation ?: ""


        val nextStationObject = mutableListOf<Path>()
        for (path in localStorageBookingRampItem.bookingPaths) {
            if(path.ID == currentStationObject.stationId)
                nextStationObject.add(path)
        }
        var nextStationName = ""
        try{
            val nextStationID = nextStationObject[0].towards.toString()
            nextStationName = MtrDataUtil.getStationName(context, nextStationID, MtrStationType.HR)

        }catch(exc : Exception){
        }

        if(otherLocation.isEmpty()){
            val arrivedMsg: String = context.getString(R.string.booking_ramp_arrived_msg_tip)
            val finalArrivedMsg =
                arrivedMsg.replace("%yy%", nextStationName).replace("%platform%", currentStationPlatform).replace("%staticMsg%", currentStation).replace("%car%", currentStationObject.assignedCar?.toString() ?: "").replace("%number%", currentStationObject.assignedDoor?.toString() ?: "")
            finalMessage = finalArrivedMsg
        }else{
            // In the other-location case, a confirm resource is used with only %station% filled,
            // instead of the static-content template.
            val arrivedMsg: String = context.getString(R.string.booking_ramp_arrived_msg_tip_other_confirm)
            finalMessage = arrivedMsg.replace("%station%", currentStation)
        }
        return finalMessage
    }

    /**
     * Fetches only the system config; loading is cleared when it arrives.
     */
    fun getSystemConfig() {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getAdminConsoleSystemConfig(context) { systemConfigResponseData ->
                systemConfigResponseDataMutableLiveData.postValue(systemConfigResponseData)
                isEnableLoadingMutableLiveData.postValue(false)
            }

        }
    }

    /**
     * Uses the booking's start station id. A null or empty id returns "" at once.
     */
    fun getExpiredTextView(localStorageBookingRampItem: LocalStorageBookingRampItem?): String {
        val station = localStorageBookingRampItem?.bookingStartStationId
        if(station.isNullOrEmpty()){
            LogUtil.i("staticID", station.toString())
            return ""
        }
        val stationName: String =
            MtrDataUtil.getStationName(context, station, MtrStationType.HR)
        // The repository result is forced non-null. The first contact's number is used, or "" when
        // the list is empty.
        val contactList: List<ContactStationModel> = contactRepository.getStationByStationId(station)!!
        val contactNumber = if(contactList.isNotEmpty()) contactList[0].contactNumber.toString() else ""

        var finalMsg = context.getString(R.string.booking_ramp_expired_msg)
        // %stationNumber% gets the station name and %phone% gets the contact number.
        finalMsg = finalMsg.replace("%stationNumber%", stationName).replace("%phone%", contactNumber)
        return finalMsg
    }

    /**
     * Same lookup as getExpiredTextView. Here one placeholder gets "name:number" joined by a
     * colon, so an empty contact leaves a trailing colon.
     */
    fun getAbortedTextView(localStorageBookingRampItem: LocalStorageBookingRampItem?): String {
        val station = localStorageBookingRampItem?.bookingStartStationId
        if(station.isNullOrEmpty()){
            return ""

        }
        val stationName: String =
            MtrDataUtil.getStationName(context, station, MtrStationType.HR)
        val contactList: List<ContactStationModel> = contactRepository.getStationByStationId(station)!!
        val contactNumber = if(contactList.isNotEmpty()) contactList[0].contactNumber.toString() else ""

        var finalMsg = context.getString(R.string.booking_ramp_aborted_msg)
        finalMsg = finalMsg.replace("%stationNumber%", stationName+":"+contactNumber)
        return finalMsg
    }

    /**
     * Abort text from the cached static content, with no placeholders filled.
     */
    fun getAbortContext(): String {
        return getLocalContent(context).rampStatus.getAbortContent(context)
    }

    /**
     * Reads the object stored in app data under the key APP_DATA_STATIC_CONTENT and converts it to
     * MtrAppContentApiResponseModel.
     */
    private fun getLocalContent(context: Context): MtrAppContentApiResponseModel {
        return AppDataUtil.getObject(
            context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java
        )
    }

    /**
     * Fills ${org_station} and ${org_telno} in the rejected template from static content, using
     * the start station's name and first contact number.
     */
    fun getRejectedContext(localStorageBookingRampItem: LocalStorageBookingRampItem?): String {
        val station = localStorageBookingRampItem?.bookingStartStationId
        if(station.isNullOrEmpty()){
            return ""
        }
        val stationName: String =
            MtrDataUtil.getStationName(context, station, MtrStationType.HR)
        val contactList: List<ContactStationModel> = contactRepository.getStationByStationId(station)!!
        val contactNumber = if(contactList.isNotEmpty()) contactList[0].contactNumber.toString() else ""

        var finalMsg = getLocalContent(context).rampStatus.getRejectedContent(context)
        finalMsg = finalMsg.replace("\${org_station}", stationName).replace("\${org_telno}", contactNumber)
        return finalMsg
    }

    /**
     * Returns only the start station's first contact number, or "" when the station id is empty or
     * no contact exists.
     */
    fun getPhoneContext(localStorageBookingRampItem: LocalStorageBookingRampItem?): String {
        val station = localStorageBookingRampItem?.bookingStartStationId
        if(station.isNullOrEmpty()){
            return ""
        }
        val contactList: List<ContactStationModel> = contactRepository.getStationByStationId(station)!!
        val contactNumber = if(contactList.isNotEmpty()) contactList[0].contactNumber.toString() else ""

        return contactNumber
    }


}

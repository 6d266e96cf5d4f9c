/*
 * Backs the portable ramp booking landing screen. It works out the bookable time window from the
 * admin console system config. It loads station availability, suspension and config through
 * MainActivity helpers. It polls, cancels and reports arrival for a ramp booking through
 * AdminConsoleRepository. Each request raises the shared loading LiveData first and lowers it when
 * it ends. Results reach the screen only through LiveData fields, and polling and cancelling write
 * booking status back to local storage. getOutstandingBookingItem then reads the last polled
 * status back, and check turns config, server time and a stored booking into arrival and cancel
 * flags.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AvailableServiceTime
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampArrivedNoticeRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampArrivedNoticeResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCancelRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCancelResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampLandingFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

/**
 * The held Context is used for string resources, the current language, local storage and the
 * device id in every request below.
 */
class BookingRampLandingFragmentViewModel (val context: Context) : BaseFragmentViewModel() {

    // timeSlot 緩存
    var cachedBookingTimeSlot: Pair<java.util.Date, java.util.Date>? = null

    /**
     * Filled by initBookingTimeSlotFromSystemConfig together with isSuspend and read back through
     * getIsAddDayFlg and getIsSuspend.
     */
    private var isAddDayFlg = false
    private var isSuspend = false
    /**
     * clearCache resets these public cache fields together with cachedBookingTimeSlot.
     */
    var cachedIsSuspend = false
    var cachedServiceDateTime: Pair<java.util.Date, java.util.Date>? = null

    // --- CountDownTimer ---
    private var countDownTimer: CountDownTimer? = null

    // 清除緩存（可在業務變更時呼叫）
    fun clearCache() {
        // With the slot cleared, the next getBookingTimeSlot call asks for server time again and
        // rebuilds the window from the current config.
        cachedBookingTimeSlot = null
        cachedServiceDateTime = null
        cachedIsSuspend = false
    }

    private fun clockUpdate() {
        // postValue lets this run off the main thread, but observers see true only after the main
        // thread dispatches it.
        isBookingEnableMutableLiveData.postValue(true)
    }

        /**
         * A cache hit calls back at once on the caller's thread. On a miss, the window is built
         * from admin console server time, not the device clock, stored, and then handed over
         * inside the server time callback.
         */
        fun getBookingTimeSlot(callback: (Pair<Date, Date>) -> Unit) {
            // 先從緩存讀取
            val cached = cachedBookingTimeSlot
            if (cached != null) {
                callback(cached)
                return
            }

        // 緩存沒有，請求服務器
            DateTimeUtil.getAdminConsoleServerDateTime { _, serverDateTime ->
            val currentCalender = Calendar.getInstance().apply { this.time = serverDateTime }
            cachedBookingTimeSlot = createBookingTimeSlot(currentCalender)
            // The stored slot is handed on, so later calls return this same window until
            // clearCache runs.
            callback(cachedBookingTimeSlot!!)
        }
    }  
   
    
    /**
     * Built from the device clock and rebuilt on every read, so no caching and no server round
     * trip.
     */
    val defaultBookingTimeSlot: Pair<Date,Date>
        get() {
            val currenCalendar = Calendar.getInstance()
            return createBookingTimeSlot(currenCalendar)
        }


   /**
    * Example: at 10:07:42 with lower window 60, countdown 15 and buffer 5, the start is 10:07:00
    * plus 80 minutes, which is 11:27:00. With upper window 1440, the end is 10:07:00 on the next
    * day, because Calendar.add carries the minutes across midnight.
    */
   private fun createBookingTimeSlot(currentCalendar: Calendar):Pair<Date, Date>{
        // When the fragment holds no loaded config, a default SystemConfigResponseData supplies
        // the minute values.
        val config = BookingRampLandingFragment.getAdminConsoleSystemConfig ?: SystemConfigResponseData()

        // 最小預約時間 = now + rampLowerBookWindowMinutes + countDownMaxMinutes + customerBufferTime
        val minCalendar = currentCalendar.clone() as Calendar
        // Seconds and milliseconds are zeroed so that both bounds land on whole minutes.
        minCalendar.set(Calendar.SECOND, 0)
        minCalendar.set(Calendar.MILLISECOND, 0)
        minCalendar.add(Calendar.MINUTE, config.rampLowerBookWindowMinutes)
        minCalendar.add(Calendar.MINUTE, config.countDownMaxMinutes)
        minCalendar.add(Calendar.MINUTE, config.customerBufferTime)
        val startTime = minCalendar.time

        // 最大預約時間 = now + rampUpperBookWindowMinutes
        val maxCalendar = currentCalendar.clone() as Calendar
        maxCalendar.set(Calendar.SECOND, 0)
        maxCalendar.set(Calendar.MILLISECOND, 0)
        maxCalendar.add(Calendar.MINUTE, config.rampUpperBookWindowMinutes)
        val endTime = maxCalendar.time

        return Pair(startTime, endTime)
    }


    /**
     * It starts as true, and only non-null Booleans are posted, so getIsBookingEnable can use !!
     * on its value.
     */
    private val isBookingEnableMutableLiveData = MutableLiveData<Boolean>(true)
    val isBookingEnableLiveData: MutableLiveData<Boolean> get() = isBookingEnableMutableLiveData

    fun setIsBookingEnable(isEnable: Boolean) {
        // postValue means a getIsBookingEnable call made straight after this may still return the
        // previous value.
        isBookingEnableMutableLiveData.postValue(isEnable)
    }

    fun getServiceStationAvailability(context: Context,callback: (StationAvailabilityResponseData) -> Unit) {
        // The loading flag is lowered inside the helper's callback, just before the result is
        // handed to the caller.
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getStationAvailabilityResponseData(context, false) { data ->

                isEnableLoadingMutableLiveData.postValue(false)
                callback(data)

            }
        }
    }

    fun getStationSuspendResponseData(context: Context,callback: (StationSuspendResponseData) -> Unit) {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getStationSuspendResponseData(context, false) { data ->

                isEnableLoadingMutableLiveData.postValue(false)
                callback(data)

            }
        }
    }

    fun getSystemConfig(context: Context, callback: (SystemConfigResponseData) -> Unit) {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            // The context argument is ignored here in favour of MainActivity.self's application
            // context. If MainActivity.self is null, the !! throws inside the coroutine.
            MainActivity.getAdminConsoleSystemConfig(MainActivity.self!!.applicationContext) { data ->
                isEnableLoadingMutableLiveData.postValue(false)
                callback(data)
            }
        }

    }

    /**
     * Takes a yyyyMMddHHmmss string and returns yyyy年MM月dd日 when the language code is zh,
     * otherwise d MMM, yyyy. A null, empty or unparsable input gives a single space, not an empty
     * string.
     */
    fun getBlacklistDateText(dateTimeString:String?):String{
        if(dateTimeString.isNullOrEmpty()){
            return " "
        }
        return try{
            val calender = DateTimeUtil.dateTimeStringToDate(dateTimeString,"yyyyMMddHHmmss")
            if(LocaleUtil.getCurrentLanguageCode(context) == "zh"){
                DateTimeUtil.dateToDateTimeString(calender,"yyyy年MM月dd日")
            }else{
                DateTimeUtil.dateToDateTimeString(calender,"d MMM, yyyy")
            }
        }catch (e:Exception){
            " "
        }
    }

    fun getBlacklistPopTitle():String{
        // Each blacklist text getter deserialises the stored static content again via
        // getLocalContent and picks its field for the current context.
        return  getLocalContent(context).blacklist.getTitleContent(context)
    }

    fun getBlacklistPopContent():String{
        return  getLocalContent(context).blacklist.getContent(context)
    }

    fun getOtherContext():String{
        // Returns the other-location text from the rampStatus section of the static content.
        return  getLocalContent(context).rampStatus.getOtherLocation(context)
    }


    fun getBlacklistPopTnc():String{
        return  getLocalContent(context).blacklist.getTncContent(context)
    }

    fun getBlacklistPopTncURL():String{
        return  getLocalContent(context).blacklist.getTncURLContent(context)
    }



    /**
     * The static content is read from app storage under the APP_DATA_STATIC_CONTENT key on every
     * call, with no cache in this class.
     */
    private fun getLocalContent(context: Context): MtrAppContentApiResponseModel {
        return AppDataUtil.getObject(
            context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java
        )
    }


    /**
     * Chains config, then server time, then check. pop picks which LiveData gets the result:
     * listenerDataLiveData when true, listenerArrivedDataLiveData when false. Loading is lowered
     * only once both callbacks have run.
     */
    fun getCurrentBookStatus(item:LocalStorageBookingRampItem, pop:Boolean){
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getAdminConsoleSystemConfig(context)
            { data: SystemConfigResponseData ->
                DateTimeUtil.getAdminConsoleServerDateTime { _, serverDateTime ->
                    var detail = check(data,serverDateTime,item)
                    if(pop)
                        listenerDataMutableLiveData.postValue(detail)
                    else
                        listenerArrivedDataMutableLiveData.postValue(detail)
                    isEnableLoadingMutableLiveData.postValue(false)
                }
            }
        }



    }

    /**
     * Polls the server for the one booking that local storage says still needs polling. It posts
     * the status and copies each returned item back to local storage by bookId.
     */
    fun getBookingRampRecords() {

        isEnableLoadingMutableLiveData.postValue(true)
        val localStorageProfileData =
            LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        AdminConsoleDataUtil.getLocalStorageBookingRampData(context)
        var needPollingBookID = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(context)
        // -1 means nothing needs polling: an empty status is posted so observers clear, and no
        // request is sent.
        if(needPollingBookID == -1){
            portableRampStatusMutableLiveData.postValue(PortableRampStatusResponseData())
            isEnableLoadingMutableLiveData.postValue(false)
            return
        }

        GlobalScope.launch {

            var call = AdminConsoleRepository(AdminConsoleApiService.getInstance())
                .portableRampStatus(
                    PortableRampStatusRequestData(
                        localStorageProfileData.accessTokenObject?.customAccessToken
                            ?: null,
                        AppDataUtil.getDeviceId(context),
                        arrayListOf(needPollingBookID)
                    )
                )


            // A network exception lowers loading and posts nothing, so the previous status stays
            // in portableRampStatusLiveData.
            val response = try { call.awaitResponse() } catch (e: Exception) { isEnableLoadingMutableLiveData.postValue(false); return@launch }
            if (response.isSuccessful) {
                val data = response.body()

                // Both the envelope errorCode and the inner returnCode must be "0". The cast
                // expects data.data to be a PortableRampStatusResponseData.
                if (data != null && data.errorCode == "0" &&
                    (data.data as PortableRampStatusResponseData).returnCode == "0"
                ) {


                    portableRampStatusMutableLiveData.postValue(data.data as PortableRampStatusResponseData)

                    val list = (data.data as PortableRampStatusResponseData).rampBookStatusListItem
                    // Each returned item overwrites the stored status of the booking with the same
                    // bookId, as a string key.
                    for (item in list) {
                        AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(
                            context,
                            item.bookId.toString(),
                            item
                        )
                    }


                }
            }
            // Reached after both successful and unsuccessful HTTP responses. Unlike arrivedNotice,
            // no error dialog is shown here.
            isEnableLoadingMutableLiveData.postValue(false)

        }

    }

    /**
     * Uses the value setter, so it must run on the main thread. It clears the status when no
     * booking needs polling, which makes getOutstandingBookingItem return null.
     */
    fun checkRampWasCancel(){
        var needPollingBookID = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(context)
        if(needPollingBookID == -1){
            portableRampStatusMutableLiveData.value = PortableRampStatusResponseData()
        }
    }

    /**
     * Returns the first polled item whose status is still open, and null when no status has been
     * posted or none match. For items Cancelled then Accepted, it returns the Accepted one.
     */
    fun getOutstandingBookingItem():RampBookStatusListItem?{

        portableRampStatusLiveData.value?.let {
            val item = it
            for (x in item.rampBookStatusListItem) {

                val allowedStatus = listOf(
                    BookingStatus.NewRequest.value,
                    BookingStatus.PendingForApproval.value,
                    BookingStatus.InProgress.value,
                    BookingStatus.Accepted.value,
                    BookingStatus.Unknown.value
                )
                if (x.status in allowedStatus) {
                    return x
                }
            }

        }
        return null

    }

    fun setIsAddDayFlg(flg: Boolean) {
        isAddDayFlg = flg
    }

    fun setIsSuspend(flg: Boolean) {
        isSuspend = flg
    }

    /**
     * Takes the flags and the HHmm open and close times of the given service time.
     */
    fun initBookingTimeSlotFromSystemConfig(serviceTime: AvailableServiceTime) {
        setIsAddDayFlg(serviceTime.isAddDayFlg)
        setIsSuspend(serviceTime.isSuspend)
        setBookingStartTime(serviceTime.serviceOpenTime)
        setBookingEndTime(serviceTime.serviceCloseTime)
    }

    /**
     * Reads the availability flag straight from the given service time, with no time comparison.
     */
    fun isBookingServiceTimeAvailable(serviceTime: AvailableServiceTime): Boolean {
        return serviceTime.isAvailable
    }

    fun getIsAddDayFlg(): Boolean {
        return isAddDayFlg
    }

    fun getIsSuspend(): Boolean {
        return isSuspend
    }

    private val portableRampStatusMutableLiveData = MutableLiveData<PortableRampStatusResponseData>()
    val portableRampStatusLiveData :MutableLiveData<PortableRampStatusResponseData> get() = portableRampStatusMutableLiveData

    /**
     * Holds the booking start as a four-character HHmm string, with "0500" as the start value and
     * fallback.
     */
    private val startTimeMutableLiveData = MutableLiveData<String>("0500")
    val startTimeLiveData: MutableLiveData<String> get() = startTimeMutableLiveData
    fun getBookingStartTime():String{
        return startTimeMutableLiveData.value ?: "0500"
    }

    fun getBookingStartTimeText():String{
        // Example: "0530" is chunked into "05" and "30" and joined as "05:30".
        return getBookingStartTime().chunked(2).joinToString(":")
    }

    fun setBookingStartTime(time: String?){
        // A null time falls back to "0500". Because the value is posted, getBookingStartTime may
        // return the old value until the main thread dispatches it.
        startTimeMutableLiveData.postValue(time?:"0500")
    }



    /**
     * Same HHmm scheme as the start time, with "1000" as the start value and null fallback.
     */
    private val endTimeMutableLiveData = MutableLiveData<String>("1000")
    val endTimeLiveData: MutableLiveData<String> get() = endTimeMutableLiveData
    fun getBookingEndTime():String{
        return endTimeMutableLiveData.value ?: "1000"
    }

    fun getBookingEndTimeText():String{
        return getBookingEndTime().chunked(2).joinToString(":")
    }

    fun setBookingEndTime(time: String?){
        endTimeMutableLiveData.postValue(time?:"1000")
    }


    fun getIsBookingEnable():Boolean{
        // Non-null because the LiveData starts at true and only non-null values are posted.
        return isBookingEnableMutableLiveData.value!!
    }

    /**
     * Receives the non-"0" returnCode from a failed arrival notice or cancellation. It starts at
     * "0".
     */
    private val portableRampCloseMutableLiveData = MutableLiveData<String>("0")
    val portableRampCloseLiveData: MutableLiveData<String> get() = portableRampCloseMutableLiveData
    /**
     * Sends only the access token and device id. When the envelope and returnCode are both "0",
     * the server's bookId goes to portableRampArrivedLiveData; any other returnCode goes to
     * portableRampCloseLiveData. A non-zero errorCode posts nothing.
     */
    fun arrivedNotice(){
        isEnableLoadingMutableLiveData.postValue(true)
        val localStorageProfileData =
            LocalStorageProfileUtil.getLocalStorageProfileObject(context)

        GlobalScope.launch {

            var call = AdminConsoleRepository(AdminConsoleApiService.getInstance())
                .portableRampArrivedNotice(
                    PortableRampArrivedNoticeRequestData(
                        localStorageProfileData.accessTokenObject?.customAccessToken
                            ?: null,
                        AppDataUtil.getDeviceId(context)
                    )
                )

            val response = try { call.awaitResponse() } catch (e: Exception) { isEnableLoadingMutableLiveData.postValue(false); return@launch }
            if (response.isSuccessful) {
                val data = response.body()
                if( data?.errorCode == "0"){
                    val arrivedResult =  response.body()?.data as PortableRampArrivedNoticeResponseData?
                    if(arrivedResult?.returnCode == "0")
                        portableRampArrivedMutableLiveData.postValue(arrivedResult?.bookId)
                    else
                        portableRampCloseMutableLiveData.postValue(arrivedResult?.returnCode)


                }
            }else{
                // A non-2xx HTTP status shows an error dialog with the status code. A network
                // exception instead only lowers loading.
                ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
            }


            isEnableLoadingMutableLiveData.postValue(false)

        }

    }


    /**
     * It has no start value, so observers get nothing until a notice succeeds.
     */
    private val portableRampArrivedMutableLiveData = MutableLiveData<Int>()
    val portableRampArrivedLiveData: MutableLiveData<Int> get() = portableRampArrivedMutableLiveData


    private val portableRampCancelMutableLiveData = MutableLiveData<Int>(0)
    val portableRampCancelLiveData: MutableLiveData<Int> get() = portableRampCancelMutableLiveData

    /**
     * The request carries only the token and device id. The local booking that gets updated is the
     * one whose bookId the server returns, not the bookId argument.
     */
    fun cancelBook(bookId:Int?){
        isEnableLoadingMutableLiveData.postValue(true)
        val localStorageProfileData =
            LocalStorageProfileUtil.getLocalStorageProfileObject(context)

        GlobalScope.launch {

            var call = AdminConsoleRepository(AdminConsoleApiService.getInstance())
                .portableRampCancel(
                    PortableRampCancelRequestData(
                        localStorageProfileData.accessTokenObject?.customAccessToken
                            ?: null,
                        AppDataUtil.getDeviceId(context)
                    )
                )


            val response = try { call.awaitResponse() } catch (e: Exception) { isEnableLoadingMutableLiveData.postValue(false); return@launch }
            if (response.isSuccessful) {
                val data = response.body()
                if( data?.errorCode == "0"){
                    val cancelResult =  response.body()?.data as PortableRampCancelResponseData?
                    if(cancelResult?.returnCode == "0") {
                        // A returned bookId of 0 leaves local storage alone and posts no cancel
                        // result.
                        if(cancelResult?.bookId != 0) {
                            var local = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                                context,
                                cancelResult?.bookId.toString()
                            )

                            // The stored status is changed to Cancelled on the local copy and then
                            // saved as both item status and read status.
                            local?.bookingStatus?.status = BookingStatus.Cancelled.value

                            local?.bookingStatus?.let {
                                AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(
                                    context,
                                    cancelResult?.bookId.toString(),
                                    it
                                )
                                it.status?.let {
                                    AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(
                                        context,
                                        cancelResult?.bookId.toString(),
                                        it
                                        )
                                    // Pair(true, "") on the home screen's shared LiveData tells it
                                    // the booking records changed.
                                    HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.postValue(Pair(true,""))
                                }
                            }


                            // Posted whenever the bookId is non-zero, even when no matching local
                            // item was found.
                            portableRampCancelMutableLiveData.postValue(cancelResult?.bookId)
                        }
                    } else
                        portableRampCloseMutableLiveData.postValue(cancelResult?.returnCode)

                }
            }
            isEnableLoadingMutableLiveData.postValue(false)

        }
    }

    /**
     * Pairs the stored booking with its arrival and cancel flags from check, for the pop path of
     * getCurrentBookStatus.
     */
    private val listenerDataMutableLiveData = MutableLiveData<Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>>()
    val listenerDataLiveData: MutableLiveData<Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>> get() = listenerDataMutableLiveData

    private val listenerArrivedDataMutableLiveData = MutableLiveData<Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>>()
    val listenerArrivedDataLiveData: MutableLiveData<Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>> get() = listenerArrivedDataMutableLiveData


    /**
     * Example: a 14:00 booking with rampCancelMinutes 30 has an arrival window of 13:45 to 14:15
     * and a cutoff of 13:30. At 13:50 the result is ArrivedYes and CancelableNO. At 13:00 it is
     * ArrivedNO and CancelableYes. At 14:10 it is ArrivedYes only.
     */
    private fun check(
        systemConfigResponseData: SystemConfigResponseData,
        currentDate: Date,
        localStorageBookingRampItem: LocalStorageBookingRampItem): Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>{
        val datePassed: String? = localStorageBookingRampItem.bookingDateTimeString

        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        // With no stored booking time, the current device time stands in as the booking time.
        val bookingTime = if (datePassed.isNullOrEmpty()) Date() else format.parse(datePassed)

            val list:MutableList<BookingRampDetailType> = mutableListOf()

        val cancelMinutes = systemConfigResponseData.rampCancelMinutes

        val cancelCutoff = Date(bookingTime!!.time - (cancelMinutes * 60 * 1000))

        // 到達確認時段：預約時間前後 15 分鐘
        val arrivalWindowStart = Date(bookingTime!!.time - 15 * 60 * 1000)
        val arrivalWindowEnd = Date(bookingTime!!.time + 15 * 60 * 1000)

        if (DateTimeUtil.isDateBetweenInclusive(currentDate,arrivalWindowStart,arrivalWindowEnd)){
            list.add(BookingRampDetailType.BookingArrivedYes)
        }else{
            list.add(BookingRampDetailType.BookingArrivedNO)
        }

        // The cancel flag is added only while the booking is still in the future, so at or after
        // booking time the list holds just the arrival flag.
        if( currentDate.before(bookingTime)){

            // Inside the last rampCancelMinutes before the booking the result is not cancelMinutes.
            // With 30 minutes and a 14:00 booking, 13:40 gives BookingCancelableNO and 13:20 gives
            // BookingCancelableYes.
            if (DateTimeUtil.isDateBetweenInclusive(currentDate,cancelCutoff,bookingTime)){
                list.add(BookingRampDetailType.BookingCancelableNO)
            }else{
                list.add(BookingRampDetailType.BookingCancelableYes)

            }
        }


        return Pair(localStorageBookingRampItem,list)


    }

    /**
     * Builds the arrival hint from the first station only, after logging the item as JSON. A
     * booking with no stations gives an empty string.
     */
    fun getArrivedTextTip(localStorageBookingRampItem: LocalStorageBookingRampItem):String{
        val gson = Gson()
        val json = gson.toJson(localStorageBookingRampItem)
        LogUtil.i("localStorageBookingRampItem", json)

        if(localStorageBookingRampItem.bookingStatus.stationInfoList.size == 0)
            return ""

        val stations = localStorageBookingRampItem.bookingStatus.stationInfoList
        val firstStation = stations[0]

        val stationName = MtrDataUtil.getStationName(context, firstStation.stationId.toString(), MtrStationType.HR)
        val platform = firstStation.platform ?: ""
        val time = localStorageBookingRampItem.getBookingTimeString()
        // The free-text other location is used only when neither a door nor a car was assigned.
        val other = if(firstStation.assignedDoor == null && firstStation.assignedCar == null)
            firstStation.otherLocation
        else
            ""

        // Keeps the paths whose ID matches the first station, and the first match supplies the
        // towards station.
        val pathFilter = ArrayList<Path>()
        for  ( x in localStorageBookingRampItem.bookingPaths)
        {
            if(x.ID == firstStation.stationId)
                pathFilter.add(x)
        }

        var towards = ""

        // With no matching path, get(0) throws, the exception is caught, and towards stays empty.
        try{
             towards = MtrDataUtil.getStationName(context,pathFilter.get(0).towards.toString(),MtrStationType.HR)
        }catch (e:Exception){

        }

        var content = ""

        // The assigned-position template is filled by placeholder replacement. A missing platform,
        // car or door becomes an empty string.
        if (other.isNullOrEmpty()) {
            content = context.getString(R.string.booking_ramp_arrived_msg_tip)
            content = content.replace("%yy%", towards)
                .replace("%staticMsg%", stationName)
                .replace("%platform%", platform)
                .replace("%car%",firstStation.assignedCar?.toString() ?: "")
                .replace("%number%",firstStation.assignedDoor?.toString() ?: "")
        } else {
            // The other-location template needs only the station name.
            content = context.getString(R.string.booking_ramp_arrived_msg_tip_other_confirm)
            content = content.replace("%station%", stationName)
        }
        return content
    }

}

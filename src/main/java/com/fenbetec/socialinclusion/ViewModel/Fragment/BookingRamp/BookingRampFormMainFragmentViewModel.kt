/*
 * Backs a multi-page portable ramp booking form. Page choices (time slot, station pair with its
 * valid routes and remark flag, chosen route) are stored one page at a time in the shared
 * `bookingRampFormData`. That data is later read to check routes against special ramp service
 * times and to build the create-booking request. A countdown timer publishes "mm:ss" text and a
 * completion flag through LiveData. Network calls run in `GlobalScope` (default dispatcher), so
 * result callbacks arrive off the main thread. Each call switches the inherited loading flag on
 * and then off.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

class BookingRampFormMainFragmentViewModel(private val context: Context) : BaseFragmentViewModel() {
    /**
     * Shows the "--:--" placeholder until the first tick of a started timer.
     */
    private val countDownTimeStringMutableLiveData: MutableLiveData<String> = MutableLiveData("--:--")
    private val isCountDownCompletedMutableLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val countDownTimeStringLiveData: LiveData<String> = countDownTimeStringMutableLiveData
    val isCountDownCompletedLiveData: LiveData<Boolean> = isCountDownCompletedMutableLiveData
    /**
     * Stays null until `countDownTimerInit` runs; until then, start and pause do nothing.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * One instance is shared by every page, so later pages and the submit request read what
     * earlier pages stored.
     */
    val bookingRampFormData = BookingRampFormData()

    var isTimeOut: Boolean = false
    private var stationServiceTimeAlertTitle: String = ""
    private var stationServiceTimeAlertMessage: String = ""
    private var outOfServiceStation: Station? = null

    /**
     * Reloads the string resource on every call and overwrites the cached field, so the text
     * follows the current locale.
     */
    fun getStationServiceTimeAlertTitle(): String {
        stationServiceTimeAlertTitle =
            context.getString(R.string.booking_ramp_station_service_time_alert_title)
        return stationServiceTimeAlertTitle
    }

    /**
     * Fills `%StationName%` with the page-2 start station's name, or "" if nothing is selected,
     * and blanks `%Tel%`; both replacements are case-sensitive.
     */
    fun getStationServiceTimeAlertMessage(): String {
        val message = context.getString(R.string.booking_ramp_station_service_time_alert_desc)
        stationServiceTimeAlertMessage = message.replace(
            "%StationName%",
            getPage2SelectedStation()?.getStartStation()?.getName(context) ?: "",
            false
        )
            .replace(
                "%Tel%",
                "",
                false
            )
        return stationServiceTimeAlertMessage
    }


    fun getPage1SelectedTimeSlot(): Date? {
        return bookingRampFormData.getSelectedTimeSlot()
    }

    fun getPage2SelectedStation(): BookingRampFromSelectedStation? {
        return bookingRampFormData.getSelectedStation()
    }

    fun getPage3SelectedRoute(): Routes? {
        return bookingRampFormData.getSelectedRoute()
    }

    /**
     * Only builds the timer, which ticks every 1000 ms; `countDownTimerStart` must be called to
     * run it.
     */
    fun countDownTimerInit(totalTime: Long) {
        this.countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 125400 ms gives 125 s, which is 2 min and 5 s,
                // shown as "02:05".
                var seconds: Long = millisUntilFinished / 1000
                var minutes = seconds / 60
                seconds %= 60
                // `postValue` hands the update to the main thread, so observers get it whichever
                // thread runs the tick.
                countDownTimeStringMutableLiveData.postValue(String.format("%02d:%02d", minutes, seconds))
            }

            override fun onFinish() {
                isCountDownCompletedMutableLiveData.postValue(true)
            }
        }

    }

    /**
     * The completion flag is reset before starting so observers don't see a stale `true`;
     * `CountDownTimer.start` restarts from the full `totalTime`, so a paused timer resumes from
     * the beginning.
     */
    fun countDownTimerStart() {
        countDownTimer?.run {
            isCountDownCompletedMutableLiveData.postValue(false)
            this.start()
        }
    }

    /**
     * `cancel` does not call `onFinish`, so the completion flag keeps its last value.
     */
    fun countDownTimerPause() {
        countDownTimer?.cancel()
    }

    /**
     * Reads the current value directly; a value sent with `postValue` but not yet applied is not
     * seen here.
     */
    fun getTimeStatus(): Boolean? {
        return isCountDownCompletedMutableLiveData.value;
    }

    /**
     * First the stored token is validated or refreshed, then the create request is sent with the
     * refreshed token if there is one. A successful response with a body calls `callback(true,
     * data)`. An HTTP failure or empty body shows an error dialog and calls `callback(false,
     * null)`. A thrown exception only clears loading and never calls the callback.
     */
    fun submitBookingForm(callback: (Boolean, AdminConsoleBaseResponse<PortableRampCreateResponseData>?) -> Unit) {
        val adminConsoleRepository = AdminConsoleRepository(AdminConsoleApiService.getInstance())
        isEnableLoadingMutableLiveData.postValue(true)

        // Declared `var` so the refresh callback can replace it before the request is built.
        var accessToken: String? = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
        adminConsoleRepository.tokenValidationAndRefresh { isRefresh, newToken ->
            if (isRefresh) {
                accessToken = newToken
            }
            GlobalScope.launch {
                try {
                    val response = adminConsoleRepository.portableRampCreate(
                        PortableRampCreateRequestData(
                            b2cToken = accessToken,
                            deviceId = AppDataUtil.getDeviceId(context),
                            CustomerName = LocalStorageProfileUtil.getLocalStorageProfileObject(context).name,
                            PhoneNumber = MainActivity.userAccessManager.jwtPhoneNumber,
                            gender = LocalStorageProfileUtil.getLocalStorageProfileObject(context).getGenderCode(),
                            language = adminConsoleRepository.getRequestLanguage(context),
                            meetingTime = bookingRampFormData.getSelectedTimeSlotWithApiFormat(),
                            remark = bookingRampFormData.getRequestRemark(context),
                            apimCustomerRampStationList = bookingRampFormData.getPortableRampCreateCustomerRampStationList(),
                            isFirstClass = if (bookingRampFormData.isAgreeRemark == true) 1 else 0
                        )
                    ).awaitResponse()

                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            // A booking id of "0" or null is not saved locally, but the callback
                            // still reports success with the response.
                            if (data.data.bookId != "0") {
                                data.data.bookId?.run {
                                    AdminConsoleDataUtil.addLocalStorageBookingRampItem(
                                        context, this, bookingRampFormData.createLocalStorageBookingRampItem()
                                    ) // local storage
                                    // Marks the newly saved booking as read (status 1) so it
                                    // doesn't show as unread.
                                    AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(
                                        context, this, 1
                                    )
                                }
                            }
                            callback(true, data)

                        } else {
                            ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                            callback(false, null)
                        }
                    } else {
                        ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                        callback(false, null)
                    }
                    // On the normal path, loading is cleared only after the callback has returned.
                    isEnableLoadingMutableLiveData.postValue(false)
                } catch (e: Throwable) {
                    isEnableLoadingMutableLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Requests routes between the two stations' IDs in the request language. A successful body
     * calls back `true` only if routes exist. An HTTP failure or missing body shows a dialog and
     * skips the callback.
     */
    fun getBookingRoute(
        startStationType: MtrStationType,
        startStation: Station,
        endMtrStationType: MtrStationType,
        endStation: Station,
        callback: (Boolean, List<Routes>) -> Unit
    ) {
        isEnableLoadingMutableLiveData.postValue(true)

        GlobalScope.launch {
            try {
                val repository = MtrTtpRepository(MtrTtpApiService.getInstance())

                val response =
                    repository.getHRRoutes(
                        startStation.ID,
                        endStation.ID,
                        repository.getRequestLanguage(context)
                    ).awaitResponse()


                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        LogUtil.d("bookingDebug", "Resposne: ${Gson().toJson(data.routes)}")
                        val routes = data.routes
                        LogUtil.i("bookingDebug", "Resposne3 ${Gson().toJson(routes)}")
                        LogUtil.i("bookingDebug", "Resposne4 ${routes.isNotEmpty()}")

                        // An empty route list gives `callback(false, emptyList)`, so the caller
                        // can tell there is no route from a failed request.
                        callback(routes.isNotEmpty(), routes)
                    } else {
                        ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                    }
                } else {
                    ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                }
                isEnableLoadingMutableLiveData.postValue(false)
            } catch (e: Throwable) {
                isEnableLoadingMutableLiveData.postValue(false)
            }
        }
    }

    /**
     * Returns false only when a station on the route has special ramp service windows and the
     * selected slot lies outside all of them. With no time slot selected, stations not on the
     * route, or unparseable windows, the route is accepted.
     */
    fun isRouteServiceTimeValid(
        route: Routes,
        stationAvailabilityResponseData: StationAvailabilityResponseData
    ): Boolean {
        // Cleared at the start of every check.
        outOfServiceStation = null

        // If user hasn't selected a time slot, return true
        val selectedTimeSlot = this.getPage1SelectedTimeSlot()
            ?: return true

        // Create a list of station aliases on the route path
        val routeStations = mutableListOf<String>()
        // For a path whose entries are start, PASS, INTERCHANGE, PASS, END, only indices 0, 2 and
        // 4 are collected; plain pass-through stops are ignored.
        for ((index, path) in route.path.withIndex()) {
            // Include the station if it's an interchange, walk interchange, end or the start station
            if (listOf("INTERCHANGE", "WALKINTERCHANGE", "END").contains(path.linkType) || index == 0) {
                val alias = getStationAliasByPath(path)
                if (!alias.isNullOrEmpty()) {
                    // Both sides are lowercased so aliases and station codes match regardless of
                    // case.
                    routeStations.add(alias.lowercase())
                }
            }
        }

        // Check service time for each affected station
        for (item in stationAvailabilityResponseData.rampSpecialServiceTime) {
            // A null code never matches a collected alias, so that entry is skipped.
            val stationCode = item.stationCode?.lowercase()

            // Skip if this station isn't on our route
            if (!routeStations.contains(stationCode)) {
                continue
            }

            try {
                val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())

                // A station listed with no windows is treated as unrestricted.
                var isInServiceWindow = item.serviceTime.isEmpty()
                for (serviceTime in item.serviceTime) {
                    // The day part supplies `yyyyMMdd` and the time part `HHmm`, together matching
                    // the 12-digit pattern above.
                    val openDataTimeString = serviceTime.openTimeDay + serviceTime.openTime
                    val closeDataTimeString = serviceTime.closingTimeDay + serviceTime.closingTime
                    val openDateTime = dateFormat.parse(openDataTimeString)
                    val closeDateTime = dateFormat.parse(closeDataTimeString)

                    // Both ends are inclusive, and a single matching window is enough.
                    if (DateTimeUtil.isDateBetweenInclusive(selectedTimeSlot, openDateTime!!, closeDateTime!!)) {
                        isInServiceWindow = true
                    }
                }
                // If the selected time is outside every service window, this route is invalid
                if (!isInServiceWindow) {
                    return false
                }
            } catch (e: Exception) {
                // A parse failure, or a null from `parse` hitting `!!`, skips this station, which
                // is then treated as serviceable.
                continue
            }
        }
        return true
    }

    /**
     * Looks the path ID up among HR stations only; a miss returns null and the stop is left out.
     */
    private fun getStationAliasByPath(path: Path): String? {
        val station = MtrDataUtil.getStationById(context, path.ID.toString(), MtrStationType.HR)
        return station?.alias
    }

    fun updatePage1Data(selectedTimeSlot: Date) {
        bookingRampFormData.setSelectedTimeSlot(selectedTimeSlot)
    }

    /**
     * Replaces the station pair, the routes valid for it and the remark flag together, so these
     * three always describe the same selection.
     */
    fun updatePage2Data(
        startStationType: MtrStationType,
        startStation: Station,
        endMtrStationType: MtrStationType,
        endStation: Station,
        routes: List<Routes>,
        isAgreeRemark: Boolean
    ) {
        bookingRampFormData.setSelectedStation(BookingRampFromSelectedStation(
            startStationType = startStationType,
            startStation = startStation,
            endStationType = endMtrStationType,
            endStation = endStation
        ))
        bookingRampFormData.setValidRoutes(routes)
        bookingRampFormData.isAgreeRemark = isAgreeRemark
    }

    fun updatePage3Data(route: Routes) {
        bookingRampFormData.setSelectedRoute(route)
    }

    /**
     * Loading is cleared inside the callback, so if `MainActivity` never calls back, the loading
     * indicator stays on. The `context` parameter shadows the constructor field.
     */
    fun getServiceStationAvailability(context: Context, callback: (StationAvailabilityResponseData) -> Unit) {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getStationAvailabilityResponseData(context, false) {
                isEnableLoadingMutableLiveData.postValue(false)
                callback(it)
            }
        }
    }

    /**
     * Same pattern as the availability fetch, but for station suspension data.
     */
    fun getServiceStationSuspend(context: Context, callback: (StationSuspendResponseData) -> Unit) {
        isEnableLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            MainActivity.getStationSuspendResponseData(context, false) {
                isEnableLoadingMutableLiveData.postValue(false)
                callback(it)
            }
        }
    }

    /**
     * Reads the static app content cached under "APP_DATA_STATIC_CONTENT" and returns the ramp
     * suspension text from it.
     */
    fun getSuspendContext(): String {
        return getLocalContent(context).rampStatus.getSuspendContent(context)
    }

    private fun getLocalContent(context: Context): MtrAppContentApiResponseModel {
        return AppDataUtil.getObject(
            context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java
        )
    }

    /**
     * Resolves the start station from the stored page-2 selection.
     */
    fun getStartStation(context: Context): Station? {
        return bookingRampFormData.getStartStation(context)
    }

    /**
     * Resolves the end station the same way.
     */
    fun getEndStation(context: Context): Station? {
        return bookingRampFormData.getEndStation(context)
    }
}

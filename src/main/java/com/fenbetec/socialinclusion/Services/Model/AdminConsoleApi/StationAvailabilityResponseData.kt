/*
 * Decides whether a ramp-booking or call-for-assistance service is available at a given moment,
 * using general opening hours and per-station special date records deserialized by Gson.
 * getIsAvailable is the entry point. It picks the data for the service type through the two
 * getBase helpers and builds today's general window with getGeneralServiceTime. It then scans the
 * station's special records to choose a window and a suspend state, and falls back to plain
 * time-of-day checks when no window is chosen. The isSuspend field is shared scratch state: each
 * call resets it, the scan sets it, and it is copied into the result.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.ServicesType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date

data class StationAvailabilityResponseData (
    @SerializedName("rampGeneralServiceTime"  ) var rampGeneralServiceTime  : StationAvailabilityGeneralServiceTime? = null,
    @SerializedName("callForAssistGeneralServiceTime"   ) var callForAssistGeneralServiceTime   : StationAvailabilityGeneralServiceTime? = null,
    @SerializedName("rampSpecialServiceTime"  ) var rampSpecialServiceTime  : ArrayList<StationAvailabilitySpecialServiceTime> = arrayListOf(),
    @SerializedName("callForAssistSpecailServiceTime"   ) var callForAssistSpecialServiceTime   : ArrayList<StationAvailabilitySpecialServiceTime> = arrayListOf()
) {
    /**
     * Only its emptiness matters: a non-empty value makes setDummy replace all four service-time
     * fields.
     */
    private var dummyFileName: String? = null
    /**
     * Per-call state. It is set when a chosen special record has suspend other than "0", so two
     * calls running at once on one instance would share it.
     */
    private var isSuspend = false
    /**
     * Date and time strings are compared lexically, which matches time order because both formats
     * are fixed-width and zero-padded; a date string followed by "0530" parses as that day at
     * 05:30.
     */
    private val dateStringFormat = "yyyyMMdd"
    private val timeStringFormat = "HHmm"

    // Replaces the service times with the bundled sample data when a dummy file name is set
    private fun setDummy() {
        if (!dummyFileName.isNullOrEmpty()) {
            // The asset path is fixed, so the name's content is not used. A successful parse
            // overwrites all four fields, including with nulls or empty lists from the sample.
            val inputStream = MainActivity.self!!.applicationContext.assets.open("json/StationAvailability.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            val dataString = stringBuilder.toString()
            val data = Gson().fromJson(dataString, StationAvailabilityResponseData::class.java)
            LogUtil.d("debug","Data: $data")
            data?.let {
                rampGeneralServiceTime = it.rampGeneralServiceTime
                rampSpecialServiceTime = it.rampSpecialServiceTime
                callForAssistGeneralServiceTime = it.callForAssistGeneralServiceTime
                callForAssistSpecialServiceTime = it.callForAssistSpecialServiceTime
            }
        }
    }

    /**
     * Returns an AvailableServiceTime that carries the availability flag, the suspend flag and the
     * open and close times and days that apply. Only special records whose stationCode equals the
     * argument are considered.
     */
    fun getIsAvailable(currentDateTime: Date, serviceType: ServicesType, stationCode: String = "WHOLE-NETWORK"): AvailableServiceTime
    {
        setDummy()
        LogUtil.i("====",currentDateTime.toString())
        // Reset so a suspend state from an earlier call cannot leak into this one.
        this.isSuspend = false

        val generalServiceDateTime = getGeneralServiceTime(currentDateTime, serviceType)
        val baseGeneralServiceTime = getBaseGeneralServiceTime(serviceType)
        val currentDateString = DateTimeUtil.dateToDateTimeString(currentDateTime, dateStringFormat)
        val currentTimeString = DateTimeUtil.dateToDateTimeString(currentDateTime, timeStringFormat)

        var selectedDateTime: Pair<Date, Date>? = null

        val specialServerTimeRecords = getBaseSpecialServiceTime(serviceType)
        // For an overnight general schedule, close is set equal to open. The string check below
        // then treats the hours as spanning midnight: with open and close both "0500", every time
        // of day passes.
        val availableServiceTime = AvailableServiceTime().apply {
            this.serviceOpenTime = baseGeneralServiceTime.openTime
            this.serviceCloseTime = if (baseGeneralServiceTime.overNight != "0") {
                baseGeneralServiceTime.openTime
            } else {
                baseGeneralServiceTime.closingTime
            }
            this.serviceOpenDay = generalServiceDateTime.first
            this.serviceCloseDay = generalServiceDateTime.second
        }
        // Only the exact value "1" takes this shortcut; other non-"0" overnight values still go
        // through the scan.
        if (baseGeneralServiceTime.overNight == "1" && specialServerTimeRecords.isEmpty()) {
            availableServiceTime.isAvailable = true
            return availableServiceTime
        }


        for(specialServerTimeRecord in specialServerTimeRecords)
        {
            if (specialServerTimeRecord.stationCode == stationCode) {
                for ((index, serverTime) in specialServerTimeRecord.serviceTime.withIndex()) {
                    // Starts as the general open time and supplies the time-of-day part of the
                    // derived close instant when no explicit close is given.
                    var specifyDateOpenTime = baseGeneralServiceTime.openTime
                    // A blank closing day defaults to the day after the open day. If both days are
                    // blank, the blank value is kept.
                    var specifyDateCloseTime = if (serverTime.closingTimeDay?.trim().isNullOrEmpty()) {
                        if (!serverTime.openTimeDay?.trim().isNullOrEmpty()) {
                            DateTimeUtil.dateToDateTimeString(
                                DateTimeUtil.datePlusDays(
                                    DateTimeUtil.dateTimeStringToDate(serverTime.openTimeDay!!, dateStringFormat),
                                    1
                                ),
                                dateStringFormat
                            )
                        } else {
                            serverTime.closingTimeDay
                        }
                    } else {
                        serverTime.closingTimeDay
                    }
                    // Looks ahead one record. If the next record opens on or after this record's
                    // closing day, the close day stretches to the next open day. The close time
                    // becomes the general open time when this record is overnight and the next is
                    // suspended, and the next record's open time otherwise.
                    if (specifyDateOpenTime != null && index + 1 < specialServerTimeRecord.serviceTime.size) {
                        val nextServerTime = specialServerTimeRecord.serviceTime[index + 1]
                        if ((nextServerTime.openTimeDay ?: "openTimeDay").compareTo(
                                serverTime.closingTimeDay ?: "closingTimeDay"
                            ) >= 0
                        ) {
                            specifyDateCloseTime = nextServerTime.openTimeDay
                            specifyDateOpenTime = if (serverTime.overNight != "0" && nextServerTime.suspend != "0") {
                                baseGeneralServiceTime.openTime
                            } else {
                                nextServerTime.openTime
                            }
                        }
                    }


                    val overNight = serverTime.overNight != "0"
                    val openTime = DateTimeUtil.dateTimeStringToDate(serverTime.openTimeDay + serverTime.openTime, dateStringFormat + timeStringFormat)
                    // A non-overnight record with an explicit closing day and time closes exactly
                    // then, and its closing day also drives the date check below. Otherwise the
                    // close is the derived day at the derived time.
                    val closeTime = if (!overNight && !serverTime.closingTimeDay.isNullOrEmpty() && !serverTime.closingTime.isNullOrEmpty()) {
                        specifyDateCloseTime = serverTime.closingTimeDay
                        DateTimeUtil.dateTimeStringToDate(serverTime.closingTimeDay + serverTime.closingTime, dateStringFormat + timeStringFormat)
                    } else {
                        DateTimeUtil.dateTimeStringToDate(specifyDateCloseTime + specifyDateOpenTime, dateStringFormat + timeStringFormat)
                    }

                    // Recomputed after each match, so the value that remains comes from the last
                    // matching record.
                    availableServiceTime.isAddDayFlg = isSuspend && overNight
                    // A day-level match selects this window but keeps scanning, so a later record
                    // that covers the same date overrides it.
                    if ((serverTime.openTimeDay ?: "") <= currentDateString && (specifyDateCloseTime ?: "") >= currentDateString) {
                        this.isSuspend = serverTime.suspend != "0"
                        availableServiceTime.isAddDayFlg = isSuspend && overNight

                        selectedDateTime =  Pair(openTime, closeTime)
                    }
                    // An exact instant match wins and ends the scan of this record's list. Later
                    // station records are still scanned and can override the choice.
                    if (currentDateTime.time >= openTime.time && currentDateTime.time <= closeTime.time) {
                        isSuspend = serverTime.suspend != "0"
                        availableServiceTime.isAddDayFlg = isSuspend && overNight
                        selectedDateTime =  Pair(openTime,closeTime)
                        break
                    }
                }
            }
        }


        // With no special window chosen, only the time of day is compared against the general
        // hours, and the date is ignored.
        if (selectedDateTime == null){
            // Opening time not earlier than closing time: the service runs past midnight
            if(availableServiceTime.serviceOpenTime?.compareTo(availableServiceTime.serviceCloseTime!!)!! >= 0)
            {
                // Open "2200" and close "0600": at "2300" this test passes, at "0300" the next one
                // passes, and at "1200" neither does.
                availableServiceTime.isAvailable = (currentTimeString.compareTo(availableServiceTime.serviceOpenTime!!) >= 0 && currentTimeString.compareTo("2359") <= 0)
                if(!availableServiceTime.isAvailable){
                    availableServiceTime.isAvailable = (currentTimeString.compareTo("0000") >= 0 && currentTimeString.compareTo(availableServiceTime.serviceCloseTime!!) <= 0)
                }
            }
            else
            {
                availableServiceTime.isAvailable = (currentTimeString.compareTo(availableServiceTime.serviceOpenTime!!) >= 0 && currentTimeString.compareTo(availableServiceTime.serviceCloseTime!!) <= 0)
            }
            return availableServiceTime
        }
        // Uses the general window anchored to the current date.
        var isAvailable = currentDateTime.time >= generalServiceDateTime.first.time && currentDateTime.time <= generalServiceDateTime.second.time
        // A suspended window is a gap inside the general hours. Inside the gap, the call returns
        // at once with the general times. Outside the general hours, the result reports the
        // suspended window's times instead.
        if (isSuspend) {
            isAvailable = isAvailable && !(currentDateTime.time >= selectedDateTime.first.time && currentDateTime.time <= selectedDateTime.second.time)
            if (!isAvailable) {
                if (currentDateTime.time >= selectedDateTime.first.time && currentDateTime.time <= selectedDateTime.second.time) {
                    availableServiceTime.apply { 
                        this.isSuspend = this@StationAvailabilityResponseData.isSuspend
                        this.isAvailable = isAvailable
                    }
                    return availableServiceTime
                }
                availableServiceTime.apply {
                    this.serviceOpenTime = DateTimeUtil.dateToDateTimeString(selectedDateTime.first, timeStringFormat)
                    this.serviceCloseTime = DateTimeUtil.dateToDateTimeString(selectedDateTime.second, timeStringFormat)
                    this.serviceOpenDay = selectedDateTime.first
                    this.serviceCloseDay = selectedDateTime.second
                }
            }
        } else {
            // Without suspension, the special window replaces the general one, and availability
            // depends only on that window.
            isAvailable = currentDateTime.time >= selectedDateTime.first.time && currentDateTime.time <= selectedDateTime.second.time
            availableServiceTime.apply {
                this.serviceOpenTime = DateTimeUtil.dateToDateTimeString(selectedDateTime.first, timeStringFormat)
                this.serviceCloseTime = DateTimeUtil.dateToDateTimeString(selectedDateTime.second, timeStringFormat)
                this.serviceOpenDay = selectedDateTime.first
                this.serviceCloseDay = selectedDateTime.second
            }
        }
        availableServiceTime.apply {
            this.isSuspend = this@StationAvailabilityResponseData.isSuspend
            this.isAvailable = isAvailable
        }
        return availableServiceTime
    }

    /**
     * Builds today's open instant from the current date and the general open time. A blank open
     * time becomes "0000" and is written into the object itself, so it persists when that object
     * is the stored field. If the close falls before the open, a day is added: open "0500" with
     * close "0100" gives 01:00 on the next day.
     */
    private fun getGeneralServiceTime(currentDateTime: Date, serviceType: ServicesType): Pair<Date, Date> {
        val baseGeneralServiceTime = getBaseGeneralServiceTime(serviceType)
        val overNight = baseGeneralServiceTime.overNight != "0"
        if(baseGeneralServiceTime.openTime.isNullOrEmpty())
        {
            baseGeneralServiceTime.openTime = "0000"
        }
        val openTime = DateTimeUtil.dateTimeStringToDate(DateTimeUtil.dateToDateTimeString(currentDateTime, dateStringFormat) + baseGeneralServiceTime.openTime, dateStringFormat + timeStringFormat)
        val closeDateTime = DateTimeUtil.dateToDateTimeString(currentDateTime, dateStringFormat)
        val closeTime = getCloseServiceTime(openTime, closeDateTime, baseGeneralServiceTime.closingTime, overNight)
        return Pair(openTime, if (closeTime.before(openTime)) DateTimeUtil.datePlusDays(closeTime, 1) else closeTime)
    }

    /**
     * A non-overnight schedule with both parts present closes at that date and time. Otherwise it
     * closes exactly one day after the open instant.
     */
    private fun getCloseServiceTime(
        openDateTime: Date,
        closeDate: String?,
        closeTime: String?,
        isOverNight: Boolean
    ) : Date {
        return if (!isOverNight && !closeDate.isNullOrEmpty() && !closeTime.isNullOrEmpty()) {
            DateTimeUtil.dateTimeStringToDate(closeDate + closeTime, dateStringFormat + timeStringFormat)
        } else {
            Calendar.getInstance().apply { time = openDateTime; add(Calendar.DAY_OF_YEAR, 1) }.time
        }
    }

    private fun getSpecialCloseServiceTime(
        openDateTime: Date,
        closeDate: String?,
        closeTime: String?,
        isOverNight: Boolean
    ) : Date {
        return if (!isOverNight && !closeDate.isNullOrEmpty() && !closeTime.isNullOrEmpty()) {
            DateTimeUtil.dateTimeStringToDate("$closeDate$closeTime", dateStringFormat + timeStringFormat)
        } else {
            Calendar.getInstance().apply { time = openDateTime; add(Calendar.DAY_OF_YEAR, 1) }.time
        }
    }

    /**
     * Falls back to built-in hours when the field is null. Each such call creates a new object, so
     * changes made to it are not kept.
     */
    private fun getBaseGeneralServiceTime(serviceType: ServicesType): StationAvailabilityGeneralServiceTime =
        when (serviceType) {
            ServicesType.BookingRamp -> rampGeneralServiceTime ?: StationAvailabilityGeneralServiceTime("0500","0100","0")
            ServicesType.CallForAssistance -> callForAssistGeneralServiceTime ?: StationAvailabilityGeneralServiceTime("0530","2030","0")
        }

    /**
     * Returns the stored list itself rather than a copy.
     */
    private fun getBaseSpecialServiceTime(serviceType: ServicesType): ArrayList<StationAvailabilitySpecialServiceTime> =
        when (serviceType) {
            ServicesType.BookingRamp -> rampSpecialServiceTime
            ServicesType.CallForAssistance -> callForAssistSpecialServiceTime
        }
}

/*
 * Date and time helpers, exposed as static functions through a companion object. They clear
 * seconds, round minutes up to a multiple of five, add days, format and parse with a
 * caller-supplied pattern, test whether a date lies in a range, and measure intervals in
 * milliseconds or whole days. Two functions ask either the admin console or the polling console
 * repository for the server time on a GlobalScope coroutine. They pass the result to a callback as
 * a flag plus a Date, from a background thread rather than the caller's thread.
 */
package com.fenbetec.socialinclusion.Utils

import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.PollingConsoleApiService
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Services.Repository.PollingConsoleRepository

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.awaitResponse

class DateTimeUtil {
    companion object {
        /**
         * Only seconds are cleared and milliseconds are kept, so two results in the same minute
         * can still compare unequal.
         */
        fun modifyDateSecondAsZero(date: Date): Date{
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.SECOND] = 0
            return calendar.time
        }

        fun modifyDateAsNearest5Min(date: Date): Date {
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            // Rounds up by minute of day, leaving seconds untouched: 10:58 gives 658, which
            // becomes 660 and so 11:00. At 23:58, 1440 sets hour 24, and the lenient Calendar
            // rolls that over to 00:00 of the next day.
            val minuteOfDay = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
            val modifiedMinuteOfDay = if(minuteOfDay%5 != 0)
                (minuteOfDay/5+1)*5
            else
                (minuteOfDay/5)*5

            calendar.set(Calendar.HOUR_OF_DAY, modifiedMinuteOfDay / 60)
            calendar.set(Calendar.MINUTE, modifiedMinuteOfDay % 60)
            return calendar.time
        }

        /**
         * Integer division truncates, so adding 4 first rounds up: 7 gives 11/5*5 = 10, while 10
         * stays 10.
         */
        private fun roundUpToNearest5(num: Int): Int {
            return (num + 4) / 5 * 5
        }

        fun roundCalendarToNearest5Minutes(calendar: Calendar): Calendar {
            // Create a copy of the Calendar instance to avoid modifying the original
            val result = calendar.clone() as Calendar

            // Clear the seconds and milliseconds
            result[Calendar.SECOND] = 0
            result[Calendar.MILLISECOND] = 0

            // Round up to the nearest multiple of 5 minute
            val minute = result[Calendar.MINUTE]
            // A minute of 58 has remainder 3 and is set to 60, which the lenient Calendar carries
            // into the next hour.
            val remainder = minute % 5

            if (remainder != 0) {
                result[Calendar.MINUTE] = minute + (5 - remainder)
            }

            return result
        }

        fun datePlusDays(date: Date, days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Adding to DAY_OF_YEAR carries across month and year boundaries, and a negative count
            // moves backwards.
            calendar.add(Calendar.DAY_OF_YEAR, days)
            return calendar.time
        }

        fun dateToDateTimeString(date: Date, dateTimeFormat: String): String {
            val format = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
            return format.format(date)
        }

        fun dateTimeStringToDate(dateTimeString: String, dateTimeFormat: String): Date {
            val inputFormat = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
            // The parse throws ParseException when the start of the string does not match the
            // pattern.
            return inputFormat.parse(dateTimeString)
        }

        fun isDateBetweenInclusive(dateA: Date, dateB: Date, dateC: Date): Boolean {
            // Both endpoints count as inside, compared to the millisecond. The result is false for
            // any dateA when dateB is after dateC.
            return (dateA == dateB || dateA.after(dateB)) && (dateA == dateC || dateA.before(dateC))
        }

        /**
         * Both endpoints are excluded, so a dateA equal to either bound gives false.
         */
        fun isDateBetween(dateA: Date, dateB: Date, dateC: Date): Boolean {
            return (dateA.after(dateB)) && (dateA.before(dateC))
        }

        fun getInterval(dateA: Date, dateB: Date): Long{
            val interVal = dateB.time - dateA.time
            LogUtil.i("onTick current", "dateB :" + dateB.time + " dateA :" + dateA.time + " interval：" + interVal)
            // Any negative difference collapses to -1, so callers see only -1 for "dateB earlier",
            // never the real gap.
            if(interVal < 0) return -1
            else return dateB.time - dateA.time
        }

        fun getAdminConsoleServerDateTime(callback: (Boolean, Date) -> Unit){
            // The pattern expects a 14-digit timestamp string and uses the default locale and time
            // zone.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            GlobalScope.launch {
                val response = try {
                    AdminConsoleRepository(AdminConsoleApiService.getInstance())
                        .getSystemServerTime().awaitResponse()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On a network failure, the device clock is reported with a true flag, and the
                    // return skips the response handling below.
                    callback(true, Date())
                    return@launch
                }
                if (response.isSuccessful && !response.body()?.data.isNullOrEmpty()){
                    try {
                        var handled = false
                        response.body()?.data?.let { data ->
                            dateFormat.parse(data)?.let { date ->
                                callback(true, date)
                                // The parse may return null rather than throw, and the flag lets
                                // that case fall back to the device clock.
                                handled = true
                            }
                        }
                        if (!handled){
                            callback(true, Date())
                        }
                    }catch (e: ParseException){
                        // A false flag is sent only when the server string fails to parse.
                        callback(false, Date())
                        e.printStackTrace()
                    }
                }else{
                    // An unsuccessful response or empty data is also reported as true with the
                    // device clock.
                    callback(true, Date())
                }
            }
        }

        /**
         * Follows the same fallback rules as getAdminConsoleServerDateTime, but calls the polling
         * console repository.
         */
        fun getPollingAdminConsoleServerDateTime(callback: (Boolean, Date) -> Unit){
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            GlobalScope.launch {
                val response = try {
                    PollingConsoleRepository(PollingConsoleApiService.instance)
                        .getSystemServerTime().awaitResponse()
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback(true, Date())
                    return@launch
                }
                if (response.isSuccessful && !response.body()?.data.isNullOrEmpty()){
                    try {
                        var handled = false
                        response.body()?.data?.let { data ->
                            dateFormat.parse(data)?.let { date ->
                                callback(true, date)
                                handled = true
                            }
                        }
                        if (!handled){
                            callback(true, Date())
                        }
                    }catch (e: ParseException){
                        callback(false, Date())
                        e.printStackTrace()
                    }
                }else{
                    callback(true, Date())
                }
            }
        }

        fun wasNextDay(firstTime: Date, secondTime: Date): Boolean{
            // Compares calendar days in the default time zone. It is true whenever the days
            // differ, including when secondTime is earlier or several days apart.
            return (dateToDateTimeString(firstTime, "yyyyMMdd") != dateToDateTimeString(secondTime, "yyyyMMdd"))
        }

        fun checkDateInterval(oldDateValue: String?, newDateValue: String?): Long{
            // A null or empty value gives 0, while a malformed non-empty value lets the
            // ParseException from the parse escape.
            if(oldDateValue.isNullOrEmpty() || newDateValue.isNullOrEmpty()) return 0
            val oldDate = dateTimeStringToDate(oldDateValue, "yyyyMMddHHmmss")
            val newDate = dateTimeStringToDate(newDateValue, "yyyyMMddHHmmss")
            val diffInMillis = newDate.time - oldDate.time
            // 86400000 is the number of milliseconds in a day, and division truncates toward zero:
            // 47 hours gives 1, and an older newDate gives a negative count.
            return diffInMillis / 86400000
        }

        fun minToMillis(min: Long, sec: Long): Long{
            // Two minutes and 30 seconds gives (120 + 30) * 1000 = 150000.
            return (min*60 + sec) * 1000
        }
    }
}

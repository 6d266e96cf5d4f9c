/*
 * Stores small app settings and flags in Android SharedPreferences and decides when introductions,
 * the welcome page and the in-app review prompt should appear. Every typed getter and setter opens
 * a preferences file named after the key itself and stores the value under that same key. So
 * isPreferencesKeyExisted, the get calls and the put calls must all use one key string for a value
 * to be found. Objects pass through Gson as JSON strings by way of putString and getString. The
 * introduction, welcome and review checks compare stored dates or flags with the clock or with
 * passed values, then write new values back, so each call can change what the next call returns.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.DataSource.Remote.WorldTimeApiService
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import retrofit2.awaitResponse
import java.io.IOException

class AppDataUtil {

    companion object {

        /**
         * Looks in the preferences file named after the key, which is where the put methods store
         * each value, so this is only true once a put with the same key has run.
         */
        fun isPreferencesKeyExisted(context: Context, key: String): Boolean {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE).contains(key)
        }

        /**
         * Returns true as soon as the JSON string is handed to putString, which writes to disk in
         * the background through apply. Any exception from Gson while serializing is logged and
         * turned into false instead of being thrown.
         */
        fun saveObject(context: Context, key: String, obj: Any): Boolean {
            return try {
                val gson = Gson()
                val stationString = gson.toJson(obj)
                putString(context, key, stationString)
                Log.d("APP_DATA_UTIL", "saveObject Success: Key - $key")
                true
            } catch (e: Exception) {
                Log.e("APP_DATA_UTIL", "saveObject Error: ${e.message}")
                false
            }
        }

        /**
         * When nothing is saved under the key, the "{}" default is parsed, so Gson returns an
         * instance of ofClass whose fields are not filled from storage rather than null.
         */
        fun <T> getObject(context: Context, key: String, ofClass: Class<T>): T {
            return Gson().fromJson(getString(context, key, "{}"), ofClass)
        }

        fun getLong(context: Context, key: String, default: Long): Long {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences(key, Context.MODE_PRIVATE) ?: return default
            return sharedPref.getLong(key, default)
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk asynchronously, so
         * a get made right after this call already sees the new value.
         */
        fun putLong(context: Context, key: String, value: Long) {
            val sharedPref: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putLong(key, value)
                apply()
            }
        }

        fun getInt(context: Context, key: String, default: Int): Int {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences(key, Context.MODE_PRIVATE) ?: return default
            return sharedPref.getInt(key, default)
        }

        fun putInt(context: Context, key: String, value: Int) {
            val sharedPref: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(key, value)
                apply()
            }
        }

        fun getString(context: Context, key: String, default: String?): String {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences(key, Context.MODE_PRIVATE) ?: return ""
            return sharedPref.getString(key, default)!!
        }

        fun putString(context: Context, key: String, value: String) {
            val sharedPref: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString(key, value)
                apply()
            }
        }

        fun getBoolean(context: Context, key: String, default: Boolean): Boolean {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences(key, Context.MODE_PRIVATE) ?: return default
            return sharedPref.getBoolean(key, default)
        }

        fun putBoolean(context: Context, key: String, value: Boolean) {
            val sharedPref: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean(key, value)
                apply()
            }
        }


        /**
         * Set station as home station in user preference
         * @param station station object of home station
         *
         */
        fun setHomeStation(context: Context, station: Station) {
            saveObject(context, "TTP_HOME_STATION", station)
        }

        /**
         * Get user home station from user preference
         * @return station object of home station
         */
        fun getHomeStation(context: Context): Station {
            return getObject(context, "TTP_HOME_STATION", Station::class.java)
        }

        fun setFirstTimeOpenPathDetailFastExitIntroduction(context: Context, value: Boolean) {
            putBoolean(context, "FAST_EXIT_INTRODUTION", value)
        }

        // Shows the introduction again once 90 days have passed since the stored date
        fun getFirstTimeOpenPathDetailFastExitIntroduction(context: Context): Boolean {
            // The flag defaults to true, so the introduction shows until the setter stores false.
            // The date checks below only run after that.
            var result = getBoolean(context, "FAST_EXIT_INTRODUTION", true)
            if (!result) {
                if (isPreferencesKeyExisted(context, "FAST_EXIT_INTRODUTION_DATE")) {
                    val previousDate = getLong(context, "FAST_EXIT_INTRODUTION_DATE", 0L)
                    if (previousDate != 0L) {
                        // Integer division drops partial days: 7,775,999,999 ms is 89 days and
                        // does not reopen the introduction, while 7,776,000,000 ms is exactly 90
                        // and does.
                        val days =
                            (System.currentTimeMillis() - previousDate) / 1000 / 60 / 60 / 24
                        if (days >= 90) {
                            // Returns true for this call only and restarts the 90-day window at
                            // the current time. The boolean flag stays false, so the next call
                            // gives false again.
                            result = true
                            putLong(
                                context,
                                "FAST_EXIT_INTRODUTION_DATE",
                                System.currentTimeMillis()
                            )
                        }
                    }
                } else {
                    // On the first check after the flag was turned off, no date exists yet, so the
                    // current time becomes the start of the window and false is returned.
                    putLong(
                        context,
                        "FAST_EXIT_INTRODUTION_DATE",
                        System.currentTimeMillis()
                    )
                }

            }
            return result
        }

        fun setFirstTimeOpenSetHomeStationIntroduction(context: Context, value: Boolean) {
            putBoolean(context, "HOME_STATION_INTRODUTION", value)
        }

        // Shows the introduction again once 90 days have passed since the stored date
        fun getFirstTimeOpenSetHomeStationIntroduction(context: Context): Boolean {
            // Follows the fast-exit check step for step, with its own flag and date keys, so
            // changes to one usually belong in both.
            var result = getBoolean(context, "HOME_STATION_INTRODUTION", true)
            if (!result) {
                if (isPreferencesKeyExisted(context, "HOME_STATION_INTRODUTION_DATE")) {
                    val previousDate = getLong(context, "HOME_STATION_INTRODUTION_DATE", 0L)
                    if (previousDate != 0L) {
                        val days =
                            (System.currentTimeMillis() - previousDate) / 1000 / 60 / 60 / 24
                        if (days >= 90) {
                            result = true
                            putLong(
                                context,
                                "HOME_STATION_INTRODUTION_DATE",
                                System.currentTimeMillis()
                            )
                        }
                    }
                } else {
                    putLong(
                        context,
                        "HOME_STATION_INTRODUTION_DATE",
                        System.currentTimeMillis()
                    )
                }

            }
            return result
        }

        fun setIsUserAllowLocationPermission(context: Context, value: Boolean) {
            putBoolean(context, "IS_USER_ALLOW_LOCATION_PERMISSION", value)
        }

        fun getIsUserAllowLocationPermission(context: Context): Boolean {
            return getBoolean(context, "IS_USER_ALLOW_LOCATION_PERMISSION", true)
        }

        /**
         * The device's ANDROID_ID, which the admin console uses to tell a customer's devices apart.
         */
        fun getDeviceId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        // "signin" or "signup": which page the user opened the sign-in web view for
        fun setLoginType(context: Context, value: String) {
            putString(context, "LOGIN_TYPE", value)
        }

        fun getLoginType(context: Context): String {
            return getString(context, "LOGIN_TYPE", "")
        }

        fun setFirebaseDeviceToken(context: Context, value: String) {
            putString(context, "FIREBASE_DEVICE_TOKEN", value)
        }

        fun getFirebaseDeviceToken(context: Context): String {
            return getString(context, "FIREBASE_DEVICE_TOKEN", "")
        }

        // Nothing sets this yet, so a live chat push is always shown as a notification
        fun getChatFragmentShow(context: Context): Boolean {
            return getBoolean(context, "CHAT_FRAGMENT_SHOW", false)
        }

        // Server time ("dd-MM-yyyy HH:mm:ss") at which the lift outage feed was last read
        fun setFirstTimeReadLiftXml(context: Context, value: String) {
            putString(context, "LIFT_XML_READ_TIME", value)
        }

        fun getFirstTimeReadLiftXml(context: Context): String {
            return getString(context, "LIFT_XML_READ_TIME", "")
        }

        fun setTNCLastModifyDate(context: Context, value: String) {
            putString(context, "TNC_LAST_MODIFY_DATE", value)
        }

        fun getTNCLastModifyDate(context: Context): String {
            return getString(context, "TNC_LAST_MODIFY_DATE", "")
        }

        fun setPICSLastModifyDate(context: Context, value: String) {
            putString(context, "PICS_LAST_MODIFY_DATE", value)
        }

        fun getPICSLastModifyDate(context: Context): String {
            return getString(context, "PICS_LAST_MODIFY_DATE", "")
        }

        /**
         * Compares the passed dates with the stored ones before overwriting them, so a changed
         * date makes only this call true. Example: stored TNC date "a" and passed "b" gives true
         * and saves "b". A second call with "b" then depends only on IS_OPEN_WELCOME, which
         * defaults to true.
         */
        fun shouldShowWelcomePage(context: Context, tncDate: String, picsDate: String): Boolean {
            val shouldShowDuringYearUpdated: Boolean =
                (getTNCLastModifyDate(context) != tncDate) || (getPICSLastModifyDate(context) != picsDate)
            setTNCLastModifyDate(context, tncDate)
            setPICSLastModifyDate(context, picsDate)

            return if (getBoolean(context, "IS_OPEN_WELCOME", true)) {
                true
            } else shouldShowDuringYearUpdated
        }

        // Stores the local time first, then replaces it with the server time when reachable
        suspend fun setReviewApiDate(context: Context, isNetwork: Boolean = true) {
            // The local time is written before any network call so that REVIEW_API_DATE exists
            // even when offline or when the request fails.
            putLong(context, "REVIEW_API_DATE", System.currentTimeMillis())
            if (!isNetwork) return
            val response = try {
                // Only IOException is caught here. On that error the local time written above is
                // kept.
                WorldTimeApiService.getInstance().getWorldTime().awaitResponse()
            } catch (e: IOException) {
                Log.e("APP_DATA_UTIL", "setReviewApiDate Error: ${e.message}")
                return
            }
            if (response.isSuccessful) {
                response.body()?.unixtime?.let {
                    // unixtime counts seconds, so it is multiplied by 1000 to match the
                    // milliseconds from System.currentTimeMillis.
                    putLong(context, "REVIEW_API_DATE", it * 1000)
                }
            }
        }

        fun getReviewApiDate(context: Context): Long {
            return getLong(context, "REVIEW_API_DATE", 0L)
        }

        fun setHasReviewFirstTime(context: Context, value: Boolean) {
            putBoolean(context, "HAS_REVIEW_FIRST_TIME", value)
        }

        fun getHasReviewFirstTime(context: Context): Boolean {
            return getBoolean(context, "HAS_REVIEW_FIRST_TIME", false)
        }

        suspend fun shouldShowReviewAPI(
            context: Context,
            isSoftwareUpdated: Boolean = false
        ): Boolean {
            // With no stored date, or after a software update, the window is restarted at the
            // local time and false is returned.
            if (isPreferencesKeyExisted(context, "REVIEW_API_DATE") && !isSoftwareUpdated) {
                val previousDate = getReviewApiDate(context)
                val days = (System.currentTimeMillis() - previousDate) / 1000 / 60 / 60 / 24
                // The first prompt needs at least 7 whole days, and once HAS_REVIEW_FIRST_TIME is
                // true it needs 30. Example: 10 days with a review already recorded gives false,
                // while 31 days gives true. Nothing here moves REVIEW_API_DATE forward, so past
                // the threshold every call returns true until the date is set again.
                if (days >= 7) {
                    return if (!getHasReviewFirstTime(context)) {
                        true
                    } else {
                        days >= 30
                    }
                }
                return false
            }
            // isNetwork is false, so only the local clock is stored and this suspend call makes no
            // network request.
            setReviewApiDate(context, false)
            return false
        }

        fun setCurrentBuildVersion(context: Context, value: Int) {
            putInt(context, "CURRENT_BUILD_VERSION", value)
        }

        fun getCurrentBuildVersion(context: Context): Int {
            return getInt(context, "CURRENT_BUILD_VERSION", 0)
        }

        /**
         * Returns true when buildVersion equals the stored one. The stored default is 0, so the
         * first call with a non-zero version returns false. On a change it saves the new version
         * and restarts the review window, asking the time service for server time.
         */
        suspend fun compareBuildVersion(context: Context, buildVersion: Int): Boolean {
            val isSame: Boolean = buildVersion == getCurrentBuildVersion(context)
            if (!isSame) {
                setCurrentBuildVersion(context, buildVersion)
                setReviewApiDate(context)
            }
            return isSame
        }
    }
}

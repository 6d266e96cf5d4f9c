/*
 * Serves fixed sample data for the ramp booking screens from one shared instance. Most methods
 * parse a JSON literal with Gson into the same model classes the live API responses use, so
 * callers can swap it in for a real response. The arrival banner methods build their objects
 * directly, and the booking item method computes times from the current clock.
 * getTestBookingRampItem reuses getPortableRampPath, so changing that JSON changes the path in the
 * booking item too.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestValueService {
    companion object {
        /**
         * Volatile makes an instance assigned on one thread visible to threads that read the field
         * later.
         */
        @Volatile
        private var sharedInstance: TestValueService? = null
        val instance: TestValueService
            get() {
                // The instance is created on the first read of this property, under a lock on the
                // companion object. Later reads skip the lock and return the stored instance.
                if (sharedInstance == null) {
                    synchronized(this) {
                        sharedInstance = TestValueService()
                    }
                }
                return sharedInstance!!
            }
    }

    /**
     * The literal holds eleven bookings, each with two stations whose second stationId is 84.
     * BookIds 9 down to 1 have a status equal to their bookId. BookId 18 has status 0 and bookId
     * 19 has status -1, so every status from -1 to 9 appears once.
     */
    fun getPortableRampHistory(): PortableRampStatusResponseData {
        val json = "{\"apimRampBookStatusList\":[{\"stationInfoList\":[{\"stationId\":1,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":9,\"status\":9,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":3,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":8,\"status\":8,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":7,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":7,\"status\":7,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":6,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":6,\"status\":6,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":5,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":5,\"status\":5,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":3,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":3,\"status\":3,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":4,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":4,\"status\":4,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":2,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":2,\"status\":2,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":1,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":1,\"status\":1,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":7,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":18,\"status\":0,\"message\":null,\"reason\":null},{\"stationInfoList\":[{\"stationId\":7,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null},{\"stationId\":84,\"assignedCar\":\"1\",\"assignedDoor\":\"1\",\"assignedPlatform\":null,\"platform\":null}],\"bookId\":19,\"status\":-1,\"message\":null,\"reason\":null}],\"returnCode\":\"0\"}"
        // A new Gson parse runs on each call, so each caller gets its own objects and edits to
        // them don't carry over to later calls.
        return Gson().fromJson(json, PortableRampStatusResponseData::class.java)
    }

    fun updateTestReadMsg(): PortableRampStatusResponseData {
        // This is a single booking, bookId 560 with status 2, from station 83 to station 31. These
        // match the station ids used in getTestBookingRampItem. Its station entries use the key
        // otherLocation instead of assignedPlatform, and Gson skips keys that match no field in
        // the model.
        val json = "{\"apimRampBookStatusList\":[{\"stationInfoList\":[{\"stationId\":83,\"assignedCar\":\"1\",\"assignedDoor\":\"3\",\"otherLocation\":null,\"platform\":null},{\"stationId\":31,\"assignedCar\":\"1\",\"assignedDoor\":\"3\",\"otherLocation\":null,\"platform\":null}],\"bookId\":560,\"status\":2,\"message\":null,\"reason\":null}],\"returnCode\":\"0\"}"
        return Gson().fromJson(json, PortableRampStatusResponseData::class.java)
    }

    fun getPortableRampPath(): ArrayList<Path> {
        // The TypeToken keeps the generic element type at runtime. Passing ArrayList::class.java
        // instead would make Gson fill the list with maps rather than Path objects.
        val typeJson = object : TypeToken<ArrayList<Path>>() {}.type
        val json = "[{\"DummyLine\":14,\"ID\":39,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkText\":\"在香港3號或4號號月台往東涌方向乘車\",\"linkType\":\"RIDE\",\"platform\":\"3 / 4\",\"stationStatus\":0,\"time\":\"0\",\"towards\":\"43\"},{\"DummyLine\":14,\"ID\":40,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkType\":\"RIDE\",\"platform\":\"3\",\"stationStatus\":0,\"time\":\"5\",\"towards\":\"43\"},{\"DummyLine\":14,\"ID\":41,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkType\":\"RIDE\",\"platform\":\"1\",\"stationStatus\":0,\"time\":\"7\",\"towards\":\"43\"},{\"DummyLine\":14,\"ID\":53,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkType\":\"RIDE\",\"platform\":\"3\",\"stationStatus\":0,\"time\":\"9\",\"towards\":\"43\"},{\"DummyLine\":14,\"ID\":21,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkType\":\"RIDE\",\"platform\":\"3\",\"stationStatus\":0,\"time\":\"13\",\"towards\":\"43\"},{\"DummyLine\":14,\"ID\":42,\"Track\":1,\"lineID\":14,\"linkStatus\":0,\"linkType\":\"RIDE\",\"platform\":\"3\",\"stationStatus\":0,\"time\":\"16\",\"towards\":\"43\"},{\"DummyLine\":16,\"ID\":54,\"Track\":2,\"lineID\":16,\"linkStatus\":0,\"linkText\":\"在欣澳3號月台往迪士尼方向轉乘\",\"linkType\":\"INTERCHANGE\",\"platform\":\"3\",\"stationStatus\":0,\"time\":\"24\",\"towards\":\"55\"},{\"DummyLine\":16,\"ID\":55,\"Track\":2,\"lineID\":16,\"linkStatus\":0,\"linkType\":\"END\",\"stationStatus\":0,\"time\":\"31\"}]"
        return Gson().fromJson(json, typeJson) as ArrayList<Path>
    }

    fun getPortableRampArrivedMsg(): ArrivedBanner {
        // Uses the same message text as getPortableRampWasArrivedMsg. Only the last two arguments
        // differ ("1","8" here, "2","-1" there).
        return ArrivedBanner("\u8acb\u65bc\u6c99\u2f65\u7ad91\u865f\u2f49\u53f0 (\u2f9e\u5ec2-1 \u2f9e\u2fa8-1\uff09\u7b49\u5019\u8077\u54e1", "1", "8")
    }

    fun getPortableRampWasArrivedMsg(): ArrivedBanner {
        return ArrivedBanner("\u8acb\u65bc\u6c99\u2f65\u7ad91\u865f\u2f49\u53f0 (\u2f9e\u5ec2-1 \u2f9e\u2fa8-1\uff09\u7b49\u5019\u8077\u54e1", "2", "-1")
    }

    // Builds a sample booking item whose kill time is four minutes from now
    fun getTestBookingRampItem(statusData: RampBookStatusListItem): LocalStorageBookingRampItem {
        // The pattern gives 14-digit local timestamps that sort and compare as plain strings. The
        // same pattern is handed to the item so it can parse killTimeStr back.
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val readyTime = formatter.format(Date().time + (11.00 * 60 * 1000).toLong())
        // 4.00 * 60 * 1000 is 240000.0 ms, which becomes a Long and is added to epoch millis. At
        // 09:30:00 local time the string ends in 093400.
        val killTimeStr = formatter.format(Date().time + (4.00 * 60 * 1000).toLong())
        val nowDate = formatter.format(Date())
        val threadHoldStr = formatter.format(Date().time + (15.00 * 60 * 1000).toLong())
        val startStationId = "83"
        val endStationId = "31"
        // statusData passes through unchanged. The path is parsed anew on each call, so every item
        // gets its own list.
        return LocalStorageBookingRampItem(killTimeStr, "yyyyMMddHHmmss", startStationId, endStationId, getPortableRampPath(), statusData)
    }
}

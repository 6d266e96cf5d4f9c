/*
 * Sends named usage events to two analytics back ends, App Center and Flurry, from one EventType.
 * Each public helper logs a verbose line, builds a property map from a station, an
 * origin-destination pair, an exit or a plain string, and passes it to customEvent. customEvent
 * forwards the EventType's toString name and the map to both back ends. The maps are filled in a
 * HashMap and returned as read-only copies through toMap.
 */
package com.fenbetec.socialinclusion.Utils

import android.util.Log

import com.flurry.android.FlurryAgent
import com.microsoft.appcenter.analytics.Analytics
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit

import java.util.HashMap

class AppAnalyticsUtil {
    companion object {
        /**
         * Only this no-property variant logs the event type itself. The property variant leaves
         * logging to the helpers that call it.
         */
        fun customEvent(type: EventType) {
            Log.v("APP_ANALYTICS", "${type}")
            appCenterCustomEvent(type.toString())
            flurryCustomEvent(type.toString())
        }

        /**
         * Both back ends receive the identical name and map, App Center first and then Flurry.
         */
        fun customEvent(type: EventType, properties: Map<String, String>) {
            appCenterCustomEvent(type.toString(), properties)
            flurryCustomEvent(type.toString(), properties)
        }

        /**
         * Origin-destination events use the same keys as single-station ones, prefixed with
         * origin_ and destination_.
         */
        fun triggerTtpNext(originStation: Station, destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Trigger TTP Next:  ${originStation}, ${destinationStation}")
            customEvent(EventType.ttp_next, createOdStationEventProperties(originStation, destinationStation))
        }

        fun selectOriginEvent(originStation: Station) {
            Log.v("APP_ANALYTICS", "Select origin event: ${originStation}")
            customEvent(EventType.select_origin_station_event, createStationEventProperties(originStation))
        }

        fun selectDestinationEvent(destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Select destination event: ${destinationStation}")
            customEvent(EventType.select_destination_station_event, createStationEventProperties(destinationStation))
        }

        fun selectRouteRecordEvent(originStation: Station, destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Select route record event: ${originStation}, ${destinationStation}")
            customEvent(EventType.select_route_record_event, createOdStationEventProperties(originStation, destinationStation))
        }

        /**
         * Only this helper passes a stationType, so only this event carries the station_type key.
         */
        fun selectOdByKeyboardEvent(station: Station, stationType: String) {
            Log.v("APP_ANALYTICS", "Select od by keyboard event: ${station}")
            customEvent(EventType.select_od_station_by_keyboard_event, createStationEventProperties(station, stationType))
        }

        fun selectFastExitEvent(exit: StationExit) {
            Log.v("APP_ANALYTICS", "Select fast exit event: ${exit}")
            customEvent(EventType.select_fast_exit_event, createExitEventProperties(exit))
        }

        /**
         * The ramp route helpers report pr_-prefixed event types with the origin-destination pair;
         * rampRouteConfirmRote reports pr_route_confirm.
         */
        fun rampRouteNext(originStation: Station, destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Ramp route next: ${originStation}, ${destinationStation}")
            customEvent(EventType.pr_route_next, createOdStationEventProperties(originStation, destinationStation))
        }

        fun rampRouteRecordNext(originStation: Station, destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Ramp route record next: ${originStation}, ${destinationStation}")
            customEvent(EventType.pr_route_record_next, createOdStationEventProperties(originStation, destinationStation))
        }

        fun rampRouteConfirmRote(originStation: Station, destinationStation: Station) {
            Log.v("APP_ANALYTICS", "Ramp route confirm: ${originStation}, ${destinationStation}")
            customEvent(EventType.pr_route_confirm, createOdStationEventProperties(originStation, destinationStation))
        }

        fun cfaStationEvent(station: Station) {
            Log.v("APP_ANALYTICS", "Call for assistance station: ${station}")
            customEvent(EventType.cfa_station, createStationEventProperties(station))
        }

        /**
         * This is the only event whose properties come from a caller's free string rather than a
         * model object.
         */
        fun cfaConfirmEvent(assistType: String) {
            Log.v("APP_ANALYTICS", "Call for assistance confirm: ${assistType}")
            customEvent(EventType.cfa_confirm, mapOf("assist_type" to assistType))
        }

        fun selectBfOriginStationEvent(station: Station) {
            Log.v("APP_ANALYTICS", "Select barrier-free origin: ${station}")
            customEvent(EventType.bf_origin_station, createStationEventProperties(station))
        }

        fun selectBfDestinationStationEvent(station: Station) {
            Log.v("APP_ANALYTICS", "Select barrier-free destination: ${station}")
            customEvent(EventType.bf_destination_station, createStationEventProperties(station))
        }

        private fun appCenterCustomEvent(eventName: String) {
            Analytics.trackEvent(eventName)
        }

        private fun flurryCustomEvent(eventName: String) {
            FlurryAgent.logEvent(eventName)
        }

        private fun appCenterCustomEvent(eventName: String, properties: Map<String, String>) {
            Analytics.trackEvent(eventName, properties)
        }

        private fun flurryCustomEvent(eventName: String, properties: Map<String, String>) {
            FlurryAgent.logEvent(eventName, properties)
        }

        /**
         * Each exit field is turned into text with toString, which Kotlin renders as "null" for a
         * null value, so all five keys are always present.
         */
        private fun createExitEventProperties(stationExit: StationExit): Map<String, String> {
            val properties = HashMap<String, String>()
            properties.put("station_id", stationExit.stationID.toString())
            properties.put("exit_name_en", stationExit.nameEN.toString())
            properties.put("exit_name_tc", stationExit.nameTC.toString())
            properties.put("exit", stationExit.stationExit.toString())
            properties.put("exit_id", stationExit.ID.toString())
            return properties.toMap()
        }

        /**
         * Names and IDs are stored as given, while line IDs are joined with commas: a station on
         * lines "1" and "3" gives "1,3".
         */
        private fun createOdStationEventProperties(originStation: Station, destinationStation: Station): Map<String, String> {
            val properties = HashMap<String, String>()
            properties.put("origin_station_name_en", originStation.nameEN)
            properties.put("origin_station_name_tc", originStation.nameTC)
            properties.put("origin_station_id", originStation.ID)
            properties.put("origin_station_line_id", originStation.lineIDs.joinToString(","))
            properties.put("destination_station_name_en", destinationStation.nameEN)
            properties.put("destination_station_name_tc", destinationStation.nameTC)
            properties.put("destination_station_id", destinationStation.ID)
            properties.put("destination_station_line_id", destinationStation.lineIDs.joinToString(","))
            return properties.toMap()
        }

        /**
         * Public so other code can build the same single-station map. A null stationType leaves
         * the station_type key out instead of storing an empty value.
         */
        fun createStationEventProperties(station: Station, stationType: String? = null): Map<String, String> {
            val properties = HashMap<String, String>()
            properties["station_name_en"] = station.nameEN
            properties["station_name_tc"] = station.nameTC
            properties["station_id"] = station.ID
            properties["station_line_id"] = station.lineIDs.joinToString(",")
            if(stationType != null) {
                properties["station_type"] = stationType
            }
            return properties.toMap()
        }
    }
}

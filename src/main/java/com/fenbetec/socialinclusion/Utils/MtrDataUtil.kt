/*
 * Keeps the MTR trip planner data that the app stores on the device and turns it into what screens
 * show: station and line lookups, names and labels in the current locale, grouped station lists
 * and saved search records. Each stored item is read or written through AppDataUtil under a fixed
 * key. getConvertedTripPlannerData converts a complete route answer into an MtrTtpData. For each
 * ride step it fetches the HR or LR route detail and, on a successful answer, builds sub routes
 * with setHrSubRoutes or setLrSubRoutes. It then fills their stations with the matching update
 * method, adds end stations and numbers them, in that order. The last HR and LR route answers stay
 * in companion fields that isHasTyphoonStatus and checkIfPathOnlyContainWalking read afterwards.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.util.Log
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.ComplectePath
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.CompleteRoutes
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.LRRoutePath
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MainRoute
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpAttractionsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpCompleteRouteModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpHRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRRoutesModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLRStationsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpLastUpdateResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpMTRSignagesResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpStationExitsResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.TripPlannerSubStation
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.lrInterchange
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecordList
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.subRoute
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import retrofit2.awaitResponse
import com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification.MtrXmlLiftNotificationRoot
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * All members sit in the companion object, so callers use them as MtrDataUtil.name without an
 * instance, and the cached route fields are shared by the whole process.
 */
class MtrDataUtil {

    companion object {
        /**
         * The kind of a complete route path step, as getCompleteRoutePathType decides it from
         * routeText; None steps are skipped during conversion.
         */
        private enum class CompleteRoutePathType { Ride, Walk, None }

        /* router */
        var cacheLastHrRoutesResponse: MtrTtpHRRoutesModel? = null
        /**
         * Last HR (above) and LR route answers received in getConvertedTripPlannerData. Both are
         * set to null at the start of each conversion, so they only hold answers from the latest
         * one. Each stays null when that conversion had no ride of its kind or the request failed.
         */
        var cacheLastLrRoutesResponse: MtrTtpLRRoutesModel? = null

        /**
         * True when the first cached HR route carries a message whose banner equals 2; false when
         * nothing is cached, there are no routes or the first route has no messages.
         */
        fun isHasTyphoonStatus(): Boolean {
            var hasMessage = false
            val cacheData = cacheLastHrRoutesResponse ?: return false
            if (cacheData.routes.isEmpty()) return false
            if (cacheData.routes.first().messages.isEmpty()) return false

            // The flag is only ever set to true, never back to false, so the result is true when
            // any message in the list matches, whatever its position.
            cacheData.routes.first().messages.forEach {
                if (it.banner != null && it.banner == 2) {
                    hasMessage = true
                    return@forEach
                }
            }
            return hasMessage
        }

        /**
         * First, when isCheckTyphoon is set, a typhoon banner from isHasTyphoonStatus is enough to
         * return true. Otherwise the result is true when mainRoute.routeStatus contains the alias
         * of any sub route's line, as getHrLineAlias resolves it. The return inside forEach leaves
         * the whole method at the first match, because forEach is inline.
         */
        fun isHrHasRouteStatus(context: Context, mainRoute: MainRoute, isCheckTyphoon:Boolean = true):Boolean{
            var result = false

            Log.v("ROUTE_STATUS_DEBUG", "cacheLastHrRoutesResponse is null ${cacheLastHrRoutesResponse==null}")
            Log.v("ROUTE_STATUS_DEBUG", "cacheLastLrRoutesResponse is null ${cacheLastLrRoutesResponse==null}")

            if (isCheckTyphoon) {
                var hasTyphoonStatus = isHasTyphoonStatus()
                if (hasTyphoonStatus) {
                    result = true
                    Log.d("ROUTE_STATUS_DEBUG","have typhoon status")
                    return result
                }
            }

                mainRoute.subRoutes.forEach { subRoute->
                    val lineAlias = getHrLineAlias(context, subRoute.lineId.toString())
                    // routeStatus is asserted non-null, so it must already be filled before a
                    // route with sub routes is checked; updateHrMainRoute fills it from the HR
                    // route answer.
                    if (mainRoute.routeStatus!!.contains(lineAlias)) {
                        result = true
                        Log.d("ROUTE_STATUS_DEBUG","have route status $lineAlias")
                        return result
                    }
                }
            return result
        }

        /**
         * Uses the same ID mapping as convertStationID, but writes the new ID into the given
         * Station itself and returns that same object, so the caller's list also sees the changed
         * ID. IDs outside the six listed, and IDs already on the target side, come back unchanged.
         */
        private fun convertStation(type: MtrStationConvertType, station: Station) : Station {
            val convertIds = arrayOf("40", "45", "39", "44", "42", "46")
            if (!convertIds.contains(station.ID)) return station
            when (type) {
                MtrStationConvertType.AEL_TO_TCL -> {
                    when (station.ID) {
                        "44" -> station.ID = "39"
                        "45" -> station.ID = "40"
                        "46" -> station.ID = "42"
                    }
                }
                MtrStationConvertType.TCL_TO_AEL -> {
                    when (station.ID) {
                        "42" -> station.ID = "46"
                        "40" -> station.ID = "45"
                        "39" -> station.ID = "44"
                    }
                }
            }
            return station
        }

        /**
         * Maps a station ID across the pairs 44↔39, 45↔40 and 46↔42: AEL_TO_TCL turns the first of
         * each pair into the second, and TCL_TO_AEL does the reverse. Example: "45" with
         * AEL_TO_TCL gives "40", and "40" with AEL_TO_TCL stays "40". "7" is returned as given,
         * since it is not in convertIds.
         */
        fun convertStationID(type: MtrStationConvertType, stationID: String) : String {
            var resultId = stationID
            val convertIds = arrayOf("40", "45", "39", "44", "42", "46")
            if (!convertIds.contains(resultId)) return resultId

            when (type) {
                MtrStationConvertType.AEL_TO_TCL -> {
                    when (stationID) {
                        "44" -> resultId = "39"
                        "45" -> resultId = "40"
                        "46" -> resultId = "42"
                    }
                }
                MtrStationConvertType.TCL_TO_AEL -> {
                    when (stationID) {
                        "42" -> resultId = "46"
                        "40" -> resultId = "45"
                        "39" -> resultId = "44"
                    }
                }
            }
            return resultId
        }

        /**
         * True when the first cached HR route starts and ends at one of the listed ID pairs, in
         * either direction. IDs compared with "39" first pass through convertStationID with
         * AEL_TO_TCL, so a path from "44" to "1" matches just as one from "39" to "1" does.
         */
        fun checkIfPathOnlyContainWalking(context: Context): Boolean {
            var result = false
            try {
                // Any exception here, such as no cached HR answer or an empty route or path list,
                // is swallowed and leaves the result false.
                val hrRoutes = cacheLastHrRoutesResponse!!
                val firstId = hrRoutes.routes.first().path.first().ID.toString()
                val lastId = hrRoutes.routes.first().path.last().ID.toString()

                if ((firstId == "888" && lastId == "111") ||
                        (firstId == "111" && lastId == "888") ||
                        (firstId == "888" && lastId == "40") ||
                        (firstId == "40" && lastId == "888") ||
                        (firstId == "888" && lastId == "45") ||
                        (firstId == "45" && lastId == "888") ||
                        (firstId == "3" && lastId == "80") ||
                        (firstId == "80" && lastId == "3") ||
                        (convertStationID(MtrStationConvertType.AEL_TO_TCL, firstId) == "39" && lastId == "1") ||
                        (firstId == "1" &&
                                (convertStationID(MtrStationConvertType.AEL_TO_TCL, lastId) == "39"))) {
                    result = true
                }

            } catch (e: Exception){ }
            return result
        }

/* lift */
        // The last lift outage feed read (LiftNotificationViewModel), held for this process only
        var cacheLastLiftNotification: MtrXmlLiftNotificationRoot? = null

        // True when an outage of the last feed read is at one of the stations
        fun isHasLiftNotification(stationIds: List<String>): Boolean {
            val items = cacheLastLiftNotification?.outageMessages?.items ?: return false
            // Matching is exact string equality of liftNotificationStationId against each given
            // ID. An empty list, no cached feed or no outage items all give false.
            return items.any { stationIds.contains(it.liftNotificationStationId) }
        }

        // Server time at which the lift outage feed was last read, as LiftNotificationViewModel stored it
        fun getLiftNotificationLastUpdateDateTime(context: Context): String =
                AppDataUtil.getFirstTimeReadLiftXml(context)

        /**
         * The station IDs that the lift outage feed uses for a station, as the list the lift banner
         * and sheet take: an Airport Express platform reports its outages under the shared
         * station's ID, as convertStationID maps them.
         */
        fun convertSpiceStationID(stationID: String): ArrayList<String> =
                arrayListOf(convertStationID(MtrStationConvertType.AEL_TO_TCL, stationID))

/* search */
        fun saveCompleteRouteSearchForBookingRamp(context: Context, list: searchRecordList): Boolean =
                AppDataUtil.saveObject(context, "MTR_SEARCH_BookingRampCompleteRouteData", list)

        /**
         * Booking ramp searches and normal searches are stored under different keys, so saving one
         * list never replaces the other.
         */
        fun getCompleteRouteSearchForBookingRamp(context: Context): searchRecordList =
                AppDataUtil.getObject(context, "MTR_SEARCH_BookingRampCompleteRouteData", searchRecordList::class.java)

        fun saveCompleteRouteSearch(context: Context, list: searchRecordList): Boolean =
                AppDataUtil.saveObject(context, "MTR_SEARCH_CompleteRouteData", list)

        fun getCompleteRouteSearch(context: Context): searchRecordList? =
                AppDataUtil.getObject(context, "MTR_SEARCH_CompleteRouteData", searchRecordList::class.java)
/* hr */
        fun saveHrStation(context: Context, mtrTtpHRStationsResponseModel: MtrTtpHRStationsResponseModel): Boolean =
            AppDataUtil.saveObject(context, "MTR_TTP_HRStationResponseData", mtrTtpHRStationsResponseModel)

        /**
         * HR station and line data as last saved by saveHrStation. The HR lookups below call this
         * again on each call rather than keeping their own copy.
         */
        fun getHrStation(context: Context): MtrTtpHRStationsResponseModel =
            AppDataUtil.getObject(context, "MTR_TTP_HRStationResponseData", MtrTtpHRStationsResponseModel::class.java)

        /**
         * Linear search of the HR lines by ID. When no line matches, the ID itself is returned, so
         * callers always get a usable key; for example, "99" comes back as "99" if no such line
         * exists.
         */
        fun getHrLineAlias(context: Context, lineId: String): String {
            getHrStation(context).lines.forEach { line ->
                if (line.ID == lineId) {
                    return line.alias
                }
            }
            return lineId
        }

        /**
         * Groups stations under every line ID they list, so a station on two lines sits in both
         * groups. Each group is then re-keyed by the alias getHrLineAlias gives, which falls back
         * to the line ID when no line matches.
         */
        fun sortHrStationByLineAlias(context: Context, stations: List<Station>): HashMap<String, ArrayList<Station>> {
            val linesAndStations = hashMapOf<String, ArrayList<Station>>()
            for (station in stations) {
                for (lineId in station.lineIDs) {
                    // The first sight of a line ID creates its list, so the add below can assert
                    // the entry non-null.
                    if (!linesAndStations.containsKey(lineId)) {
                        linesAndStations[lineId] = arrayListOf()
                    }
                    linesAndStations[lineId]!!.add(station)
                }
            }

            val linesAndStationsSorted = hashMapOf<String, ArrayList<Station>>()
            val sortedLineIds = linesAndStations.keys.sortedBy { getHrLineAlias(context, it) }
            for (lineId in sortedLineIds) {
                val newKey = getHrLineAlias(context, lineId)
                linesAndStationsSorted[newKey] = linesAndStations[lineId]!!
            }
            return linesAndStationsSorted
        }

/* lr */
        fun saveLrStation(context: Context, mtrTtpLRStationsResponseModel: MtrTtpLRStationsResponseModel): Boolean =
            AppDataUtil.saveObject(context, "MTR_TTP_LRStationResponseData", mtrTtpLRStationsResponseModel)

        fun getLrStation(context: Context): MtrTtpLRStationsResponseModel =
            AppDataUtil.getObject(context, "MTR_TTP_LRStationResponseData", MtrTtpLRStationsResponseModel::class.java)

/* sations & lines ---------------------------------------------------------------------------- */
        fun getStationById(context: Context, stationId: String, stationType: MtrStationType): Station? {
            val stations: List<Station> = when (stationType) {
                MtrStationType.HR -> getHrStation(context).stations
                MtrStationType.LR -> getLrStation(context).stations
            }

            // The first station with exactly this ID wins; null when none matches.
            for (station in stations) {
                if (stationId == station.ID) return station
            }
            return null
        }

        /**
         * Resolves one ID, or several joined by "/", and joins their local names with "/" in the
         * same order. Example: "12/34" whose stations are named A and B gives "A/B". An ID with no
         * station is left out, and when none resolve the result is "UNKNOWN".
         */
        fun getStationName(context: Context, stationId: String, stationType: MtrStationType): String {
            val stations: List<Station> = when (stationType) {
                MtrStationType.HR -> getHrStation(context).stations
                MtrStationType.LR -> getLrStation(context).stations
            }
            var result = ""
            for (id in stationId.split("/")) {
                // Every stored station with a matching ID adds its name, so a station listed twice
                // under the same ID adds its name twice.
                for (station in stations) {
                    if (id == station.ID) {
                        result += if (result.isNotEmpty()) {
                            "/" + getStationLocalName(context, station)
                        } else {
                            getStationLocalName(context, station)
                        }
                    }
                }
            }
            return result.ifEmpty { "UNKNOWN" }
        }

        /**
         * A Chinese locale uses nameTC and every other locale uses nameEN; the chosen name must be
         * non-null or the assertion throws.
         */
        private fun getStationLocalName(context: Context, station: Station): String =
                when (LocaleUtil.getCurrentLocale(context)) {
                    LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                        station.nameTC!!
                    }
                    else -> {
                        station.nameEN!!
                    }
                }

        /**
         * Reverse lookup by English or Chinese name. HR stations are searched first, so a name
         * present in both lists yields the HR ID. The answer is the ID tagged "|HRStation" or
         * "|LRStation", or "Err" when nothing matches.
         */
        fun getStationID(context: Context, stationName: String): String {
            val hrStations: List<Station> = getHrStation(context).stations
            val lrStations: List<Station> = getLrStation(context).stations
            for (station in hrStations) {
                if (stationName == station.nameEN || stationName == station.nameTC) {
                    return station.ID + "|HRStation"
                }
            }

            for (station in lrStations) {
                if (stationName == station.nameEN || stationName == station.nameTC) {
                    return station.ID + "|LRStation"
                }
            }
            return "Err"
        }

        /**
         * Returns the first line whose alias equals the given one; a null alias only matches a
         * line whose alias is also null.
         */
        fun getLineByAlias(context: Context, alias: String?, stationType: MtrStationType): Line? {
            val lines: List<Line> = when (stationType) {
                MtrStationType.HR -> getHrStation(context).lines
                MtrStationType.LR -> getLrStation(context).lines
            }
            return lines.firstOrNull { it.alias == alias }
        }

        fun getLineByLineId(context: Context, lineId: String, stationType: MtrStationType): Line? {
            val lines: List<Line> = when (stationType) {
                MtrStationType.HR -> getHrStation(context).lines
                MtrStationType.LR -> getLrStation(context).lines
            }

            for (line in lines) {
                if (line.ID == lineId) return line
            }
            return null
        }

        /**
         * Returns "ID|name|color", with the name in the current locale. setHrSubRoutes splits this
         * on "|" and reads the name at index 1 and the color at index 2.
         */
        fun getLineName(context: Context, lineId: String?, stationType: MtrStationType): String {
            val lines: List<Line> = when (stationType) {
                MtrStationType.HR -> getHrStation(context).lines
                MtrStationType.LR -> getLrStation(context).lines
            }
            for (line in lines) {
                if (line.ID == lineId) {
                    return when (LocaleUtil.getCurrentLocale(context)) {
                        LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                            line.ID + "|" + line.nameTC + "|" + line.color
                        }
                        else -> {
                            line.ID + "|" + line.nameEN + "|" + line.color
                        }
                    }
                }
            }
            // No match gives "UNKNOWN", which has no "|" parts, so a caller that indexes the split
            // result throws. Inside getConvertedTripPlannerData that ends the conversion with
            // null.
            return "UNKNOWN"
        }

        /**
         * Every line is checked, and the last one with a matching ID sets the color; an empty
         * string means no match.
         */
        fun getLrLineColor(context: Context, lineId: String?): String {
            var result = ""
            getLrStation(context).lines.forEach { line ->
                if (line.ID == lineId) result = line.color
            }
            return result
        }
/* stations sort by chinese stroke num. -------------------------------------------------------- */
        fun sortStationsByStroke(
                context: Context,
                stations: List<Station>
        ): HashMap<Int, List<Station>> {

            // The stroke map is keyed by the code text of a character. Each station's key below
            // must be in this map, and its stroke total must be set and convertible to a number,
            // or the assertions throw.
            val map = StringUtil.getChineseStrokeMap(context)
            val sortKeyList = hashMapOf<String, Int>()

            for (station in stations) {
                val nameTC = station.nameTC!!

                val key = StringUtil.stringToUnicode(nameTC[0].toString()).replace("\\u", "").toUpperCase(
                                Locale.ROOT)
                val strokeNum = map[key]!!.totalStrokes!!.toInt()
                // Keyed by nameTC, so stations that share a Chinese name collapse into one entry,
                // and only the first of them in the input list is grouped below.
                sortKeyList[nameTC] = strokeNum
            }
            val groupSortList =
                    hashMapOf<Int, ArrayList<Station>>() // just a empty place for sort group
            // One empty list per distinct stroke count is created up front, so the group lookup
            // below always finds a list.
            sortKeyList.values.toSet().toList().sorted().map { groupSortList[it] = arrayListOf() }
            sortKeyList.keys.forEach {
                val sortKey = sortKeyList[it]!!
                for (station in stations) {
                    if (station.nameTC == it) {
                        groupSortList[sortKey]?.add(station) ?: break
                        break
                    }
                }
            }

            val resultMap = hashMapOf<Int, List<Station>>()
            for (strokeKey in groupSortList.keys) {
                // remove converted AEL station
                Log.d("sortHrStationsByStroke","Group of Stroke Count = ${strokeKey}")
                val resultStations = arrayListOf<Station>()
                // Within a group, stations are ordered by nameTC. convertStation then rewrites the
                // paired IDs in place, which also changes the input stations. A station equal to
                // one already added is dropped. The result maps each stroke count to its ordered
                // station list.
                groupSortList[strokeKey]!!.sortedBy { it.nameTC!! }.forEach {
                    val convertedStation = convertStation(MtrStationConvertType.AEL_TO_TCL, it)
                    if (!resultStations.contains(convertedStation)) {
                        resultStations.add(convertedStation)
                        Log.d("sortHrStationsByStroke","${convertedStation.nameTC}")
                    }
                }
                resultMap[strokeKey] = resultStations
            }
            return resultMap
        }
/* stations sort by English name alphabet order. ---------------------------------------------- */
        fun sortStationsByAlphabet(
            context: Context,
            stations: List<Station>
        ): HashMap<Int, List<Station>> {

            // setup key map
            val map = hashMapOf<Char, Int>()
            var index = 1
            // Letters A to Z get group numbers 1 to 26; for example, "Kowloon" starts with K and
            // goes to group 11.
            for (ch in 'A'..'Z') map[ch] = index++

            val sortKeyList = hashMapOf<String, Int>()
            for (station in stations) {
                val nameEN = station.nameEN!!
                // The first character of nameEN must be an upper-case letter from A to Z,
                // otherwise the map has no entry and the assertion throws; an empty name also
                // throws.
                sortKeyList[nameEN] = map[nameEN[0]]!!
            }
            val groupSortList = hashMapOf<Int, ArrayList<Station>>() // just a empty place for sort group
            sortKeyList.values.toSet().toList().sorted().map { groupSortList[it] = arrayListOf() }
            sortKeyList.keys.forEach {
                for (station in stations) {
                    // sortKey is looked up for each station scanned, not only the matching one,
                    // which works because every station's name was put into sortKeyList above.
                    val sortKey = sortKeyList[station.nameEN]!!
                    if (station.nameEN == it) {
                        groupSortList[sortKey]?.add(station) ?: break
                        break
                    }
                }
            }

            val resultMap = hashMapOf<Int, List<Station>>()
            for (key in groupSortList.keys) {
                // remove converted AEL station
                val resultStations = arrayListOf<Station>()
                // Follows the same grouping rules as sortStationsByStroke: one entry per distinct
                // English name, ordered within the group by nameEN, converted with convertStation
                // and de-duplicated by Station equality.
                groupSortList[key]!!.sortedBy { it.nameEN!! }.forEach {
                    val convertedStation = convertStation(MtrStationConvertType.AEL_TO_TCL, it)
                    if (!resultStations.contains(convertedStation)) {
                        resultStations.add(convertedStation)
                        Log.d("sortStationsByAlphabet","${convertedStation.nameEN}")
                    }
                }
                resultMap[key] = resultStations
            }
            return resultMap
        }

        /* Signages ---------------------------------------------------------------------------- */
        fun saveSignages(context: Context, mtrTtpMTRSignagesResponseModel: MtrTtpMTRSignagesResponseModel): Boolean =
            AppDataUtil.saveObject(context, "MTR_TTP_MTRSignagesResponseData", mtrTtpMTRSignagesResponseModel)

        fun getSignages(context: Context): MtrTtpMTRSignagesResponseModel =
            AppDataUtil.getObject(context, "MTR_TTP_MTRSignagesResponseData", MtrTtpMTRSignagesResponseModel::class.java)

        /* Attractions ------------------------------------------------------------------------- */
        fun saveAttraction(context: Context, mtrTtpAttractionsResponseModel: MtrTtpAttractionsResponseModel): Boolean =
                AppDataUtil.saveObject(context, "MTR_TTP_AttractionResponseData", mtrTtpAttractionsResponseModel)

        fun getAttraction(context: Context): MtrTtpAttractionsResponseModel =
                AppDataUtil.getObject(context, "MTR_TTP_AttractionResponseData", MtrTtpAttractionsResponseModel::class.java)

/* Station Exit ------------------------------------------------------------------------------- */
        fun saveStationExit(context: Context, mtrTtpStationExitsResponseModel: MtrTtpStationExitsResponseModel): Boolean =
                AppDataUtil.saveObject(context, "MTR_TTP_StationExitsResponseData", mtrTtpStationExitsResponseModel)

        /**
         * Returns the full station exit answer; the overload below scans it for one station and
         * exit.
         */
        fun getStationExit(context: Context): MtrTtpStationExitsResponseModel =
                AppDataUtil.getObject(context, "MTR_TTP_StationExitsResponseData", MtrTtpStationExitsResponseModel::class.java)

        /**
         * Compares the toString of stationID and stationExit with the given text, so each value is
         * matched by its printed form; null when no entry matches.
         */
        fun getStationExit(context: Context, stationId: String, exit: String): StationExit? {
            val response = getStationExit(context)
            for (stationExit in response.stationExits) {
                if (stationExit.stationID.toString() == stationId && stationExit.stationExit.toString() == exit) return stationExit
            }
            return null
        }
/* TTP API Version get ----------------------------------------------------------------------- */
        fun getHrStationVersion(context: Context): String = AppDataUtil.getString(context, "MTR_TTP_HRStationsVersion", "")
        /**
         * Each per-data version getter falls back to "" when nothing was stored, while
         * getApiVersion falls back to "NOT_EXISTED" for any key.
         */
        fun getLrStationVersion(context: Context): String = AppDataUtil.getString(context, "MTR_TTP_LRStationsVersion","")
        fun getMtrSignagesVersion(context: Context): String =
                AppDataUtil.getString(context, "MTR_TTP_MTRSignagesVersion", "")
        fun getAttractionsVersion(context: Context): String =
                AppDataUtil.getString(context, "MTR_TTP_AttractionsVersion", "")
        fun getHrRouteVersion(context: Context): String =
                AppDataUtil.getString(context, "MTR_TTP_HRRoutesVersion", "")
        fun getLrRouteVersion(context: Context): String =
                AppDataUtil.getString(context, "MTR_TTP_LRRoutesVersion", "")
        fun getExitInfoVersion(context: Context): String =
                AppDataUtil.getString(context, "MTR_TTP_ExitInfoVersion", "")

        /**
         * Writes a version under any key the caller chooses; read it back with getApiVersion and
         * the same key.
         */
        fun saveApiVersion(context: Context, key: String, version: String) {
            AppDataUtil.putString(context, key, version)
        }

        fun getApiVersion(context: Context, key: String): String =
                AppDataUtil.getString(context, key, "NOT_EXISTED")


// Save version data
// Return TRUE = all versions saved / Return FALSE = some version is empty
        fun saveTtpApiVersionPreferences(
                context: Context,
                mtrTtpLastUpdateResponseModel: MtrTtpLastUpdateResponseModel): Boolean {
            var result = true

            // Each non-empty version is written under its own key. An empty one is skipped, which
            // leaves any version stored earlier untouched and turns the result false, while the
            // remaining fields are still saved.
            if (mtrTtpLastUpdateResponseModel.hrStations.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_HRStationsVersion",
                        mtrTtpLastUpdateResponseModel.hrStations)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.lrStations.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_LRStationsVersion",
                        mtrTtpLastUpdateResponseModel.lrStations)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.mtrSignages.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_MTRSignagesVersion",
                        mtrTtpLastUpdateResponseModel.mtrSignages)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.attractions.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_AttractionsVersion",
                        mtrTtpLastUpdateResponseModel.attractions)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.hrRoutes.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_HRRoutesVersion",
                        mtrTtpLastUpdateResponseModel.hrRoutes)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.lrRoutes.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_LRRoutesVersion",
                        mtrTtpLastUpdateResponseModel.lrRoutes)
            } else result = false

            if (mtrTtpLastUpdateResponseModel.exitInfo.isNotEmpty()) {
                AppDataUtil.putString(
                        context, "MTR_TTP_ExitInfoVersion",
                        mtrTtpLastUpdateResponseModel.exitInfo)
            } else result = false
            return result
        }

        /**
         * Returns null when the answer has no routes or any step of the conversion throws.
         * Otherwise it returns an MtrTtpData built from the first route only, with one MainRoute
         * per ride or walk step, in path order.
         */
        suspend fun getConvertedTripPlannerData(mtrTtpCompleteRouteModel: MtrTtpCompleteRouteModel, context: Context): MtrTtpData? {
            // The caches are cleared before anything else, so even an early return leaves no
            // answer from a previous conversion in them.
            cacheLastHrRoutesResponse = null
            cacheLastLrRoutesResponse = null
            if (mtrTtpCompleteRouteModel.routes.size == 0) {
                Log.e("MTR_DATA_UTIL_CONVERT", "MtrTtpCompleteRouteModel no route data")
                return null
            }

            val routeObj = mtrTtpCompleteRouteModel.routes.first()
            val originLabel = routeObj.path.first().label ?: ""
            val destLabel = routeObj.path.last().label ?: ""
            val date = routeObj.time
            // The title joins the first and last path labels with ">" and a following character; a
            // missing label becomes an empty string.
            val data = MtrTtpData("$originLabel>\ufe0f$destLabel", null, 0, 0, date, arrayListOf(), 0)

            try {
                // Ride steps are handled one after another. Each awaits its own HTTP answer before
                // the next step starts, so mainRoute keeps path order.
                routeObj.path.forEachIndexed { index, path ->
                    when (getCompleteRoutePathType(path)) {
                        CompleteRoutePathType.Ride -> {
                            // getCompleteRoutePathType only picks Ride when routeText contains
                            // "|", so the split always has a second part, for example "12" and
                            // "34" from "12|34".
                            val startStation = path.routeText?.split("|")?.get(0)
                            val endStation = path.routeText?.split("|")?.get(1)

                            // Only routeType "MTR" is treated as HR; any other value, including
                            // null, uses the LR station and line data.
                            val stationType =
                                if (path.routeType == "MTR") MtrStationType.HR else MtrStationType.LR

                            val result = MainRoute(
                                getLineName(context, startStation, stationType), //line name
                                path.routeType,
                                getStationName(context, startStation!!, stationType),//start name
                                getStationName(context, endStation!!, stationType),  //end name
                                path.time
                            )

                            // The language code is "tc" for a Chinese locale and "en" otherwise,
                            // so the route text matches the names built locally.
                            if (stationType == MtrStationType.HR) {
                                val response = MtrTtpRepository(MtrTtpApiService.getInstance())
                                        .getHRRoutes(
                                                startStation, endStation, when (LocaleUtil.getCurrentLocale(context)) {
                                            LocaleUtil.Companion.LOCALE_CODE.ZH -> "tc"
                                            else -> "en"
                                        }).awaitResponse()
                                if (response.isSuccessful) {
                                    val cacheObj = response.body()
                                    cacheObj?.let {
                                        it.errorCode
                                        cacheLastHrRoutesResponse = it
                                        // setHrSubRoutes must run first, because updateHrMainRoute
                                        // adds each path station to subRoutes by index, and those
                                        // sub routes only exist once built.
                                        updateHrMainRoute(context, it, setHrSubRoutes(context, it, result), data).also { r ->
                                            Log.d("TRIPPLANNER HROBJ","$r")
                                        }
                                    }
                                } else {
                                    // A failed request only shows an error dialog. The MainRoute
                                    // is still added below, without the sub routes that the answer
                                    // would have provided.
                                    ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                                }
                            } else {
                                val response = MtrTtpRepository(MtrTtpApiService.getInstance()).getLRRoutes(
                                                startStation, endStation, when (LocaleUtil.getCurrentLocale(context)) {
                                        LocaleUtil.Companion.LOCALE_CODE.ZH -> "tc"
                                        else -> "en"
                                }).awaitResponse()
                                if (response.isSuccessful) {
                                    val cacheObj = response.body()
                                    cacheObj?.let {
                                        cacheLastLrRoutesResponse = it
                                        // updateLrMainRoute returns the shared MtrTtpData, not the
                                        // route; the route itself is changed in place through
                                        // result.
                                        updateLrMainRoute(context, it, setLrSubRoutes(context, it, result, data), data, index, routeObj).also { z ->
                                            Log.d("TRIPPLANNER LROBJ","$z")
                                        }
                                    }
                                } else {
                                    ErrorUtil.displayErrorDialogWithHttpCode(context, response.code())
                                }
                            }

                            data.mainRoute.add(result)
                            // Each ride adds one to the totalInterchange of the first MainRoute in
                            // the list, whichever kind that entry is; with two rides, the first
                            // entry ends up 2 higher than it started.
                            data.mainRoute.first().totalInterchange += 1
                        } // Ride

                        // A walk step becomes a "WALK" MainRoute with a single sub route starting
                        // at its label. Its end name is the next step's label, or its own label
                        // when it is the last step.
                        CompleteRoutePathType.Walk -> {
                            val result = MainRoute("", "WALK", path.label, path.routeText, path.time)
                            var walkEnd = path.label
                            if (index < (routeObj.path.size - 1))
                                walkEnd = routeObj.path[index + 1].label
                            // When routeType is null, cardType becomes the text "null".
                            val addSubRoute=MtrDataUtil.createTripPlannerLrSubRoutes(path.label, arrayListOf(), arrayListOf(), path.routeType.toString())
                            addSubRoute.endName=walkEnd.toString()
                            result.subRoutes.add(addSubRoute)
                            data.mainRoute.add(result)
                        }
                        CompleteRoutePathType.None -> { }
                    }
                }

            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled coroutine stops instead of being turned
                // into a null result. Every other failure, including assertion and index errors,
                // is logged and gives null.
                throw e
            } catch (e: Throwable) {
                Log.e("MTR_DATA_UTIL_CONVERT", "MtrTtpCompleteRouteModel conversion failed", e)
                return null
            }

            return data
        }

        /**
         * Builds the HR MainRoute's sub routes from the first HR route's path, then appends a
         * final END sub route named after endRoute with content "end". lineName is "ID|name|color"
         * from getLineName. addOn holds the line name with the direction text, then the platform
         * text.
         */
        private fun setHrSubRoutes(context: Context, response: MtrTtpHRRoutesModel, mainRouteObj: MainRoute): MainRoute {
            // addOn step.
            response.routes.first().path.forEachIndexed { index, path  ->
                // station name
                val stationName: String = MtrDataUtil.getStationName(context, path.ID.toString(), MtrStationType.HR)
                // Platform information
                val lineName = getLineName(context, path.lineID.toString(), MtrStationType.HR)
                val toward = getTowardWithString(context, MtrDataUtil.getStationName(context, path.towards.toString(), MtrStationType.HR), MtrStationType.HR)
                val platform = getPlatformString(context, path.platform.toString())
                val color = lineName.split("|")[2]
                val lineID = path.lineID
                val addOn = arrayListOf<String>(lineName.split("|")[1] + " " + toward, platform)
                val platFormId = path.platform.toString()
                val getPreviousPath = if (index > 0) response.routes.first().path[index - 1] else null
                // A WALKINTERCHANGE step adds a sub route at the front, but only when no sub route
                // exists yet.
                if (path.linkType == "WALKINTERCHANGE" && mainRouteObj.subRoutes.isEmpty()) {
                    val createSubRoutes = MtrDataUtil.createTripPlannerSubRoutes(stationName, lineName, lineID!!, path.linkText!!, path.linkType!!, addOn, color, platFormId, toward)
                    mainRouteObj.subRoutes.add(0, createSubRoutes)
                }

                // An END step adds a sub route with content "end" only when the step before it is
                // a WALKINTERCHANGE.
                if (path.linkType == "END") {
                    if (getPreviousPath != null && response.routes.first().path[index - 1].linkType == "WALKINTERCHANGE") {
                        val createSubRoutes = MtrDataUtil.createTripPlannerSubRoutes(stationName, lineName, lineID!!, "end", path.linkType!!, addOn, color, platFormId, toward)
                        mainRouteObj.subRoutes.add(createSubRoutes)
                    }
                }

                // A RIDE step with time "0" also goes to the front, so it lands before any walk
                // interchange added earlier. An INTERCHANGE step, below, is appended in path
                // order.
                if (path.linkType == "RIDE" && path.time == "0") {
                    val createSubRoutes = MtrDataUtil.createTripPlannerSubRoutes(stationName, lineName, lineID!!, path.linkText!!, path.linkType!!, addOn, color, platFormId, toward)
                    mainRouteObj.subRoutes.add(0, createSubRoutes)
                }

                if (path.linkType == "INTERCHANGE") {
                    val createSubRoutes = MtrDataUtil.createTripPlannerSubRoutes(stationName, lineName, lineID!!, path.linkText!!, path.linkType!!, addOn, color, platFormId, toward)
                    mainRouteObj.subRoutes.add(createSubRoutes)
                }
            }
            // These positional arguments give routeType "MTR", cardType "END" and content "end";
            // getInterChangeCount and addEndStation both skip sub routes whose content is "end".
            val addSubRoutes = subRoute(mainRouteObj.endRoute, "", null, null, arrayListOf(), false, "MTR", "END",  0, "", null, "end", arrayListOf(), null, null)
            mainRouteObj.subRoutes.add(addSubRoutes)
            return mainRouteObj
        }

        /**
         * Adds one LR sub route for each path step that has a step list. Each holds one
         * "lineID|color|direction text" entry per step, and its content list is always empty. A
         * final END sub route named after endRoute is then appended.
         */
        private fun setLrSubRoutes(context: Context, response: MtrTtpLRRoutesModel, mainRouteObj: MainRoute, tripPlannerObj: MtrTtpData): MainRoute {
            //// addOn step.
            response.routes.first().path.forEach { path ->
                val route = path.step
                if(route!=null){
                    val startName = MtrDataUtil.getStationName(context, path.ID.toString(), MtrStationType.LR)
                    val line = arrayListOf<String>()
                    val lineName = arrayListOf<String>()
                    val cardType=path.linkType!!
                    for (r in route){
                        val addLine = r.lineID.toString() + "|" + getLrLineColor(context, r.lineID.toString()) +"|" + getTowardWithString(context, r.towardsStationName.toString(), MtrStationType.LR)
                        line.add(addLine)
                    }
                    mainRouteObj.subRoutes.add(MtrDataUtil.createTripPlannerLrSubRoutes(startName, line, lineName, cardType))
                }

            }
            val addSubRoutes = subRoute(mainRouteObj.endRoute, "", null, null, arrayListOf(), false, "MTR", "END",  0, "", null, "end", arrayListOf(), null, null)
            mainRouteObj.subRoutes.add(addSubRoutes)

            return mainRouteObj
        }

        /**
         * A step with no routeText is None and is skipped. A routeText containing "|", such as
         * "12|34", is a Ride, and any other text is a Walk.
         */
        private fun getCompleteRoutePathType(path: ComplectePath): CompleteRoutePathType {
            if (path.routeText == null) return CompleteRoutePathType.None
            return if (path.routeText!!.contains("|"))
                CompleteRoutePathType.Ride
            else
                CompleteRoutePathType.Walk
        }

        private fun updateHrMainRoute(context: Context, response: MtrTtpHRRoutesModel, mainRouteObj: MainRoute, tripPlannerObj: MtrTtpData): MainRoute {
            // update station
            var mainRouteCount = 0

            response.routes.first().path.forEach { path ->

                val currentStationName = MtrDataUtil.getStationName(context, path.ID.toString(), MtrStationType.HR)
                val linkText = path.linkText

                // If the path changes line more times than there are sub routes, the index runs
                // past the list, and getConvertedTripPlannerData returns null.
                if (path.lineID == mainRouteObj.subRoutes[mainRouteCount].lineId && (path.linkType != "INTERCHANGE")) {

                } else mainRouteCount += 1

                mainRouteObj.subRoutes[mainRouteCount].routeSubStations?.size
                if (path.linkType == "WALKINTERCHANGE") {
                }

                if (linkText == null) {
                    mainRouteObj.subRoutes[mainRouteCount].routeSubStations?.add(createTripPlannerHrSubStation(path, currentStationName, path.linkType!!, 3))
                } else {
                    mainRouteObj.subRoutes[mainRouteCount].routeSubStations?.add(createTripPlannerHrSubStation(path, currentStationName, path.linkType!!, 3, linkText))
                }
                // hrTotalStation only grows if it already holds a number; a null count stays null.
                tripPlannerObj.hrTotalStation = tripPlannerObj.hrTotalStation?.plus(1)
            }
            // The interchange total on MtrTtpData is overwritten by each ride's answer, so after
            // several rides it holds the last ride's value.
            tripPlannerObj.totalInterchangeWithHRnLR = response.routes.first().interchangeStationsNo
            mainRouteObj.totalInterchangeWithHR = response.routes.first().interchangeStationsNo
            mainRouteObj.routeStatus=response.routes.first().routeStatus
            // END stations must be added before numbering, so each one gets a number that it
            // shares with the next sub route's first station.
            addEndStation(mainRouteObj)
            setSubStationNumber(mainRouteObj)
            return mainRouteObj
        }

        /**
         * Works like updateHrMainRoute, except that the sub route index only moves on at
         * INTERCHANGE steps. Each station also carries its step list, both as lrInterchange
         * objects and as text from createLrDecString.
         */
        private fun updateLrMainRoute(context: Context, response: MtrTtpLRRoutesModel, mainRouteObj: MainRoute, tripPlannerObj: MtrTtpData,pathIndex:Int,completeRoute:CompleteRoutes): MtrTtpData{
            // update station
            var mainRouteCount = 0

            response.routes[0].path.forEach { path ->

                val currentStationName = MtrDataUtil.getStationName(context, path.ID.toString(), MtrStationType.LR)
                val lrInterchangeArray=createLrInterchangeArrayList(path)
                val lrDec=createLrDecString(lrInterchangeArray)

                if (path.linkType == "INTERCHANGE") {
                    mainRouteCount += 1
                }

                mainRouteObj.subRoutes[mainRouteCount].routeSubStations?.size
                if (path.linkType == "WALKINTERCHANGE") {
                }

                mainRouteObj.subRoutes[mainRouteCount].routeSubStations?.add(createTripPlannerLrSubStation(path, currentStationName, path.linkType!!, 3,lrDec,lrInterchangeArray))
                tripPlannerObj.lrTotalStation = tripPlannerObj.lrTotalStation?.plus(1)
            }
            tripPlannerObj.totalInterchangeWithHRnLR = response.routes.first().interchangeStationsNo
            mainRouteObj.totalInterchangeWithLR = response.routes.first().interchangeStationsNo
            addEndStation(mainRouteObj)
            setSubStationNumber(mainRouteObj)

            // After numbering, the first sub station of each sub route that has a list is removed,
            // and the remaining names keep their numbers; for example, "1. A", "2. B" leaves "2.
            // B". Sub routes with a null list are skipped.
            for (route in mainRouteObj.subRoutes) {
                val removeFirstElement = route.routeSubStations?.removeAt(0) ?: continue
            }

            return tripPlannerObj
        }

        /**
         * Builds a TripPlannerSubStation from an HR path step, passing, in this order: the step's
         * ID as text, the card type, the display name, the LR interchange list, the HR description
         * text, the step's time and the type number.
         */
        private fun createTripPlannerHrSubStation(path: Path, subStationName: String, cardType: String, type: Int,hrDec:String?=null,lrDec:ArrayList<lrInterchange>?=null): TripPlannerSubStation {
            return TripPlannerSubStation(
                    path.ID.toString(),
                    cardType,
                    subStationName,
                    lrDec,
                    hrDec,
                    path.time, type
            )
        }

        /**
         * The lineIds parameter receives display text from setHrSubRoutes (the line name with
         * direction, then the platform), not IDs. Every sub route made here has routeType "MTR"
         * and starts collapsed.
         */
        private fun createTripPlannerSubRoutes(startStationName: String, lineName: String, lineId: Int, content: String, cardType: String, lineIds: ArrayList<String>, color: String, platform: String? = null, toward: String? = null): subRoute {
            return subRoute(
                    startStationName,
                    "",
                    lineName,
                    lineId,
                    lineIds,
                    isExpanded = false,
                    routeType = "MTR",
                    cardType,
                    1,
                    color,
                    arrayListOf(),
                    content,
                    arrayListOf(),
                    platform, toward)
        }

        /**
         * Also builds the single sub route of a walk step. Every sub route made here has routeType
         * "LRT", no line name and no numeric line ID, and starts collapsed.
         */
        private fun createTripPlannerLrSubRoutes(startStationName: String?, lineId: ArrayList<String>, content: ArrayList<String>,cardType:String): subRoute {
            return subRoute(
                    startStationName,
                    "",
                    null,
                    null,
                    lineId,
                    isExpanded = false,
                    routeType = "LRT",
                    cardType,
                    1,
                    "",
                    arrayListOf(),
                    null,
                    content,
                    null, null)
        }

        /**
         * Works like createTripPlannerHrSubStation, but for an LR path step, with an extra "LRT"
         * argument.
         */
        private fun createTripPlannerLrSubStation (path:LRRoutePath,subStationName: String,cardType:String,type:Int,hrDec:String?=null,lrDec:ArrayList<lrInterchange>?=null): TripPlannerSubStation{
            return TripPlannerSubStation(
                path.ID.toString(),
                cardType,
                subStationName,
                lrDec,
                hrDec,
                path.time,type,"LRT"
            )
        }

        /**
         * Closes each sub route with the first station of the next one, added as an "END" sub
         * station whose time is null and type is 0. The card type is "MTR" for MTR routes and
         * "LRT" otherwise. With fewer than two sub routes the method returns before changing
         * anything.
         */
        private fun addEndStation(mainRouteObj: MainRoute) {
            var subRoutesEndCount = mainRouteObj.subRoutes.size - 2
            if (subRoutesEndCount < 0) return

            var cardType = "MTR"
            if (mainRouteObj.routeType != "MTR") cardType = "LRT"

            // append the first station of each sub route as END station of the previous one
            while (subRoutesEndCount > 0) {
                val lastStation = mainRouteObj.subRoutes[subRoutesEndCount].routeSubStations?.first()
                val getPreviousStation = mainRouteObj.subRoutes[subRoutesEndCount - 1].routeSubStations?.last()
                // The END station is skipped when the previous sub route already ends in a
                // WALKINTERCHANGE station, unless that is its only station. Example: with sub
                // routes A, B, C and END, the loop copies C's first station to B, then B's first
                // station to A.
                if (getPreviousStation?.cardType != "WALKINTERCHANGE" || mainRouteObj.subRoutes[subRoutesEndCount - 1].routeSubStations?.size == 1) {
                    mainRouteObj.subRoutes[subRoutesEndCount - 1].routeSubStations?.add(TripPlannerSubStation(lastStation?.stationId, "END", lastStation?.stationName, null, null, null, 0,cardType))
                }

                subRoutesEndCount -= 1
            }

            // Every sub route except the "end" one takes the name of its last station as endName,
            // which is the added END station where there is one; an empty list throws.
            mainRouteObj.subRoutes.forEach { route ->
                if (route.content != "end") {
                    route.endName = route.routeSubStations?.last()!!.stationName.toString()
                }
            }
        }

        /**
         * Prefixes each sub station name with a running number. After the first sub route the
         * counter steps back by one, so the END station closing one sub route and the first
         * station of the next share a number: [A, B, C] then [C, D] become 1. A, 2. B, 3. C and 3.
         * C, 4. D. Names change in place, so a second call would add a second prefix.
         */
        private fun setSubStationNumber(mainRouteObj: MainRoute) {
            var index = 1
            mainRouteObj.subRoutes.forEachIndexed { mainIndex, subRoute ->

                if (mainIndex != 0) {
                    index -= 1 // reset
                }

                subRoute.routeSubStations?.forEach {
                    it.stationName = index.toString() + ". " + it.stationName
                    index++
                }
            }
        }

        /**
         * Type 0 gives the interchange label and any other type gives the arrival label, each in
         * Chinese for a Chinese locale and in English otherwise.
         */
        fun setStationInfoText(context: Context, stationName: String, type: Int): String {
            return if(type==0){
                when (LocaleUtil.getCurrentLocale(context)) {
                    LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                        "$stationName (轉車)"
                    }
                    else -> {
                        "$stationName (Interchange)"
                    }
                }
            }
            else{
                when (LocaleUtil.getCurrentLocale(context)) {
                    LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                        "到達 $stationName"
                    }
                    else -> {
                        "End $stationName"
                    }
                }
            }
        }

        /**
         * Makes one lrInterchange per step, copying its lineID, linkText and towardsStationName; a
         * path with no steps gives an empty list.
         */
        private fun createLrInterchangeArrayList(path:LRRoutePath):ArrayList<lrInterchange>{
            var lrInterchangeArrayList= arrayListOf<lrInterchange>()
            if(path.step!=null){
                for (step in path.step){
                    lrInterchangeArrayList.add(lrInterchange(step.lineID,step.linkText,step.towardsStationName))
                }
            }
            return lrInterchangeArrayList
        }

        /**
         * Joins the entries as "lineID|linkText", with a newline between entries and none after
         * the last. For example, two entries give "L1|t1\nL2|t2", and an empty list gives "".
         */
        private fun createLrDecString(lrArray:ArrayList<lrInterchange>):String{
            var cacheLrDec:String=""
            for((index,lrInterchange) in lrArray.withIndex()){
                if(index==lrArray.size-1){
                    cacheLrDec="$cacheLrDec${lrInterchange.lineID}|${lrInterchange.linkText}"
                }else{
                    cacheLrDec="$cacheLrDec${lrInterchange.lineID}|${lrInterchange.linkText}\n"
                }
            }
            return cacheLrDec
        }

        /**
         * Counts sub routes whose cardType is "INTERCHANGE", leaving out any whose content is
         * "end", and returns the count as text.
         */
        fun getInterChangeCount(route: MainRoute): String {
            var count = 0
            route.subRoutes.forEach {
                if (it.cardType == "INTERCHANGE" && it.content != "end") count++
            }
            return count.toString()
        }

        /**
         * Wraps the station name in direction text: the Chinese form for a Chinese locale,
         * otherwise "towards <name> Direction".
         */
        fun getTowardWithString(context: Context, stationName: String, stationType: MtrStationType): String {
            return when (LocaleUtil.getCurrentLocale(context)) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                    "往${stationName}方向"
                }
                else -> {
                    if (stationType == MtrStationType.HR) "towards ${stationName} Direction" else "towards ${stationName} Direction"
                }
            }
        }

        /**
         * Builds "Platform" (or the Chinese word) followed by the platform number. Numbers 1 to 50
         * are shown as circled-number characters, and anything else is kept as trimmed text. For
         * example, "3" gives "Platform ③" and "51" gives "Platform 51".
         */
        fun getPlatformString(context: Context, platform: String): String {
            var result = when (LocaleUtil.getCurrentLocale(context)) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                    "月台"
                }
                else -> {
                    "Platform"
                }
            }

            val split = when (LocaleUtil.getCurrentLocale(context)) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                    "、"
                }
                else -> {
                    ","
                }
            }

            val unicode = mapOf<String, String>(
                    "1" to "①", "2" to "②", "3" to "③", "4" to "④", "5" to "⑤",
                    "6" to "⑥", "7" to "⑦", "8" to "⑧", "9" to "⑨", "10" to "⑩",
                    "11" to "⑪", "12" to "⑫", "13" to "⑬", "14" to "⑭", "15" to "⑮",
                    "16" to "⑯", "17" to "⑰", "18" to "⑱", "19" to "⑲", "20" to "⑳",
                    "21" to "㉑", "22" to "㉒", "23" to "㉓", "24" to "㉔", "25" to "㉕",
                    "26" to "㉖", "27" to "㉗", "28" to "㉘", "29" to "㉙", "30" to "㉚",
                    "31" to "㉛", "32" to "㉜", "33" to "㉝", "34" to "㉞", "35" to "㉟",
                    "36" to "㊱", "37" to "㊲", "38" to "㊳", "39" to "㊴", "40" to "㊵",
                    "41" to "㊶", "42" to "㊷", "43" to "㊸", "44" to "㊹", "45" to "㊺",
                    "46" to "㊻", "47" to "㊼", "48" to "㊽", "49" to "㊾", "50" to "㊿"
            )

            // Several platforms arrive as "a / b". Each part gets a leading space and a trailing
            // separator, then the last character is cut off. Example "1 / 2" in English: "Platform
            // ① ," then "Platform ① , ② ," and finally "Platform ① , ② ", with a trailing space.
            if (platform.contains(" / ")) {
                val platforms = platform.split(" / ")
                for (it in platforms) {
                    if (unicode.containsKey(it.trim())) {
                        result += " " + unicode[it.trim()] + " " + split
                    } else {

                        result += " " + it.trim() + " " + split
                    }
                }
                result = result.substring(0, result.length - 1)
            } else {
                if (unicode.containsKey(platform.trim())) {
                    result += " " + unicode[platform.trim()]
                } else {
                    result += " " + platform.trim()
                }

            }
            return result
        }
    }

 }

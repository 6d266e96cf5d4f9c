/*
 * Supplies fixed landmark lists, marker positions and building IDs. It also rewrites POI names,
 * addresses and floor labels, but only for POIs whose buildingId equals MAIN_BUILDING_ID. The text
 * helpers come in check, extract and strip groups over localized resource strings: a has-check
 * gates an extract that returns the matched suffix or label, and a strip removes it with
 * String.replace. getDisplayName strips these markers from the name, while buildFloorLabel appends
 * the same pieces after the floor text. The range and building checks anchor on the two landmarks
 * from createNearbyLandmark1 and createNearbyLandmark2, and both return true outright whenever
 * BFConfig.getDebug() is true.
 */
package landmark

import android.content.Context

import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.data.FakeIndoorLocation
import com.bramerel.barrierfree.page.data.NearbyLandmark
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.barrierfree.service.BFConfig
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation

object NearbyPoiUtils {
    const val DEFAULT_LIMIT = 30
    const val THRESHOLD_METERS = 60.0
    const val DELAY_MILLIS = 1600L
    /**
     * Returned by timeoutMillis(), in milliseconds.
     */
    const val TIMEOUT_MILLIS = 3000L

    const val BATCH_SIZE = 10
    const val MAX_RETRIES = 5
    const val TIMEOUT_SECONDS = 120
    const val MAX_ITEMS = 10000
    const val HTTP_ACCEPTED = 202

    const val RETRY_COUNT = 5
    const val REFRESH_INTERVAL_MILLIS = 600L
    const val MAX_CACHE_SIZE = 120
    const val PAGE_SIZE = 30
    const val PAGE_STEP = 10
    const val MIN_RESULTS = 20
    const val SECONDS_PER_MINUTE = 60
    const val MIN_COUNT = 1
    const val INDEX_NONE = 0

    const val SCALE_FACTOR = 7.0
    const val DEFAULT_ZOOM = 8

    /**
     * Both IDs are matched by exact, case-sensitive string equality in isMainBuildingId,
     * isExhibitionBuildingId, isMainBuilding and isExhibitionBuilding, so they must match the IDs
     * carried by PoiItem, IndoorLocation and IndoorBuildingInfo character for character.
     */
    const val MAIN_BUILDING_ID = "f938027b7e1243a380d89062fb861df4"
    const val EXHIBITION_BUILDING_ID = "hkconventionexhibitioncentre_hk_ej0ute"
    const val SUBWAY_STATION_TYPE = "transportation.subway_station"

    const val FLOOR_L2 = "L2"
    const val FLOOR_L4 = "L4"
    const val FLOOR_L5 = "L5"
    /**
     * STATION_FLOOR aliases FLOOR_L2, and buildFloorLabel compares PoiItem.floor to it exactly, so
     * changing FLOOR_L2 also changes which floor gets the station concourse text.
     */
    const val STATION_FLOOR = FLOOR_L2

    const val NEAR_DISTANCE_METERS = 300.0

    const val UPPER_FLOOR = "U1"
    const val GROUND_FLOOR = "G"
    /**
     * Aliases FLOOR_L4, so editing FLOOR_L4 moves this value too.
     */
    const val EXHIBITION_FLOOR = FLOOR_L4

    const val EMPTY_TEXT = ""
    const val EMPTY_SUFFIX = ""

    /**
     * Holds 25 positions, each in MAIN_BUILDING_ID on FLOOR_L2. Their latitudes span about 0.00012
     * degrees and their longitudes about 0.00008 degrees, and the list keeps the order written
     * here.
     */
    val DEFAULT_MARKERS = listOf(
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281611205942795, 114.17523340969325)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281591685747827, 114.17524311334853)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281572740822284, 114.1752395341747)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281554206701585, 114.17526617166476)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281608771940057, 114.17524901225931)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281639294152697, 114.17525204298687)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.28161829288311, 114.17525810528622)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.28160016132462, 114.17525370598378)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.28159811333157, 114.17528029931799)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID,
            FLOOR_L2,
            LatLng(22.281618145450196, 114.17529156906079)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.28163568891503, 114.17529701929146)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.28164680653424, 114.17524632510435)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281640373013644, 114.17524278164655)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281610098155568, 114.17529338942194)
        ),

        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281595799852056, 114.17528736686762)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281581888643785, 114.17526511225651)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281612604637658, 114.17522861511833)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281661410526098, 114.17523978751944)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281667027113755, 114.17529125031211)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281619906054047, 114.17529996423661)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.28160025329055, 114.17529580014298)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.28160088493088, 114.17527565150999)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.28161620388049, 114.1752457372126)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281634159235878, 114.17524691037693)
        ),
        FakeIndoorLocation(
            MAIN_BUILDING_ID, FLOOR_L2,
            LatLng(22.281614059176334, 114.17524656358137)
        )
    )

    /**
     * The flag picks between the long list and a two-entry list. Every call builds new objects and
     * resolves each string through the given Context, so the text follows that Context's current
     * resources.
     */
    fun getNearbyLandmarks(context: Context, isExhibitionCenterMTRStation: Boolean): List<NearbyLandmark> {
        return if (isExhibitionCenterMTRStation) {
            // Holds 31 entries: createNearbyLandmark2 first, then nearby_poi_1 to nearby_poi_20,
            // then createNearbyLandmark1 where nearby_poi_21 would sit, then nearby_poi_22 to
            // nearby_poi_30. Only nearby_poi_3, nearby_poi_12 and nearby_poi_20 pass lat and lon.
            // The rest take NearbyLandmark's defaults for coordinates and buildingId.
            listOf(
                createNearbyLandmark2(context),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_1), keyword = context.getString(R.string.nearby_poi_1_keyword), nameDefault = "A1"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_2), keyword = context.getString(R.string.nearby_poi_2_keyword), nameDefault = "A2"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_3), lat = 22.282031073951, lon = 114.178710810215, keyword = context.getString(R.string.nearby_poi_3_keyword), nameDefault = "A2"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_4), keyword = context.getString(R.string.nearby_poi_4_keyword), nameDefault = "A2"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_5), keyword = context.getString(R.string.nearby_poi_5_keyword), nameDefault = "A2"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_6), keyword = context.getString(R.string.nearby_poi_6_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_7), keyword = context.getString(R.string.nearby_poi_7_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_8), keyword = context.getString(R.string.nearby_poi_8_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_9), keyword = context.getString(R.string.nearby_poi_9_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_10), keyword = context.getString(R.string.nearby_poi_10_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_11), keyword = context.getString(R.string.nearby_poi_11_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_12), lat = 22.27959267, lon = 114.1781353, keyword = context.getString(R.string.nearby_poi_12_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_13), keyword = context.getString(R.string.nearby_poi_13_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_14), keyword = context.getString(R.string.nearby_poi_14_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_15), keyword = context.getString(R.string.nearby_poi_15_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_16), keyword = context.getString(R.string.nearby_poi_16_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_17), keyword = context.getString(R.string.nearby_poi_17_keyword), nameDefault = "A3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_18), keyword = context.getString(R.string.nearby_poi_18_keyword), nameDefault = "B1"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_19), keyword = context.getString(R.string.nearby_poi_19_keyword), nameDefault = "B2"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_20), lat = 22.28286733, lon = 114.178948, keyword = context.getString(R.string.nearby_poi_20_keyword), nameDefault = "B2"),
                createNearbyLandmark1(context),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_22), keyword = context.getString(R.string.nearby_poi_22_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_23), keyword = context.getString(R.string.nearby_poi_23_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_24), keyword = context.getString(R.string.nearby_poi_24_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_25), keyword = context.getString(R.string.nearby_poi_25_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_26), keyword = context.getString(R.string.nearby_poi_26_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_27), keyword = context.getString(R.string.nearby_poi_27_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_28), keyword = context.getString(R.string.nearby_poi_28_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_29), keyword = context.getString(R.string.nearby_poi_29_keyword), nameDefault = "B3"),
                NearbyLandmark(info = context.getString(R.string.nearby_poi_30), keyword = context.getString(R.string.nearby_poi_30_keyword), nameDefault = "B3"),
            )
        } else {
            // Holds the same two anchor landmarks, but createNearbyLandmark1 comes first here, the
            // reverse of their order in the long list.
            listOf(
                createNearbyLandmark1(context),
                createNearbyLandmark2(context),
            )
        }
    }

    /**
     * Returns the six help titles in resource order, resolved through the given Context.
     */
    fun getHelpTitles(context: Context): List<String> {
        return listOf(
            context.getString(R.string.help_title_1),
            context.getString(R.string.help_title_2),
            context.getString(R.string.help_title_3),
            context.getString(R.string.help_title_4),
            context.getString(R.string.help_title_5),
            context.getString(R.string.help_title_6),
        )
    }

    /**
     * Builds a new NearbyLandmark tied to EXHIBITION_BUILDING_ID on every call. isWithinRange
     * reads its lat and lon as one of the two range anchors, and both landmark lists include it.
     */
    fun createNearbyLandmark1(context: Context): NearbyLandmark {
        return NearbyLandmark(
            buildingId = EXHIBITION_BUILDING_ID,
            info = context.getString(R.string.nearbyLandmarks_1),
            lat = 22.28249479892,
            lon = 114.17314441636,
            nameDefault = "B3"
        )
    }

    /**
     * Builds a new NearbyLandmark tied to MAIN_BUILDING_ID with no nameDefault, so that field
     * keeps the constructor default. isWithinRange uses it as the second range anchor.
     */
    fun createNearbyLandmark2(context: Context): NearbyLandmark {
        return NearbyLandmark(
            buildingId = MAIN_BUILDING_ID,
            info = context.getString(R.string.nearbyLandmarks_2),
            lat = 22.28163001354,
            lon = 114.17533718014
        )
    }

    /**
     * Applies three rewrites in a fixed order: area labels, then the excluded suffix, then the
     * near suffix. Each check runs on the name as already rewritten, and only for MAIN_BUILDING_ID
     * POIs, so any other POI gets poiName back unchanged. Because the area labels go first, the
     * later lastIndexOf searches run on the shortened text. No trimming is done, so spaces that
     * stood around a removed piece remain.
     */
    fun getDisplayName(poiItem: PoiItem, context: Context): String {
        var displayName = poiItem.poiName
        if (isMainBuildingId(poiItem.buildingId) && hasPaidAreaText(displayName, context)) {
            displayName = stripAreaLabels(displayName, context)
        }
        if (isMainBuildingId(poiItem.buildingId) && containsExcludedText(displayName, context)) {
            displayName = stripExcludedText(displayName, context)
        }
        if (isMainBuildingId(poiItem.buildingId) && isNearExit(displayName, context)) {
            displayName = stripNearText(displayName, context)
        }
        return displayName
    }

    /**
     * Swaps the address only on an exact match with the exhibition_centre string in the main
     * building. An address that merely contains that text is returned as is.
     */
    fun getAddressText(poiItem: PoiItem, context: Context): String {
        var addressText = poiItem.address
        if (isMainBuildingId(poiItem.buildingId) &&
            addressText == context.getString(R.string.exhibition_centre)
        ) {
            addressText = context.getString(R.string.exhibition_centre_station)
        }
        return addressText
    }

    /**
     * Appends pieces after originalFloor, each preceded by one space. In order, they are: the
     * station concourse text when floor equals STATION_FLOOR, the excluded suffix, the near
     * suffix, and the paid or unpaid label. Every check reads the unmodified poiName. Example:
     * originalFloor "L2", floor "L2" and a name holding only the paid-area text yields "L2", a
     * space, the concourse text, a space, then the paid-area text.
     */
    fun buildFloorLabel(poiItem: PoiItem, originalFloor: String, context: Context): String {
        var result = originalFloor
        if (isMainBuildingId(poiItem.buildingId) && poiItem.floor == STATION_FLOOR) {
            result = result + " " + context.getString(R.string.station_concourse)
        }
        val poiName = poiItem.poiName
        if (isMainBuildingId(poiItem.buildingId) && containsExcludedText(poiName, context)) {
            // The suffix starts with the exc marker itself, so the marker text appears in the
            // floor label.
            result = result + " " + getExcludedSuffix(poiName, context)
            stripExcludedText(poiName, context)
        }
        if (isMainBuildingId(poiItem.buildingId) && isNearExit(poiName, context)) {
            result = result + " " + getNearSuffix(poiName, context)
            stripNearText(poiName, context)
        }
        if (isMainBuildingId(poiItem.buildingId) && hasPaidAreaText(poiName, context)) {
            result = result + " " + getAreaLabel(poiName, context)
            stripAreaLabels(poiName, context)
        }
        return result
    }

    /**
     * The paid string is tested before the unpaid one, so a text holding both returns the paid
     * label. Null, blank or neither returns "".
     */
    fun getAreaLabel(text: String?, context: Context): String {
        if (text.isNullOrBlank()) {
            return ""
        }
        if (text.contains(context.getString(R.string.paid_area))) {
            return context.getString(R.string.paid_area)
        }
        if (text.contains(context.getString(R.string.unpaid_area))) {
            return context.getString(R.string.unpaid_area)
        }
        return ""
    }

    /**
     * True only for non-blank text that contains the paid or the unpaid string.
     */
    fun hasPaidAreaText(text: String?, context: Context): Boolean {
        return !text.isNullOrBlank() && (text.contains(context.getString(R.string.paid_area)) ||
            text.contains(context.getString(R.string.unpaid_area)))
    }

    /**
     * Removes every occurrence of the paid string, then every occurrence of the unpaid string.
     * Null or blank input gives "".
     */
    fun stripAreaLabels(text: String?, context: Context): String {
        if (text.isNullOrBlank()) {
            return ""
        }
        var result = text.replace(context.getString(R.string.paid_area), "")
        result = result.replace(context.getString(R.string.unpaid_area), "")
        return result
    }

    /**
     * False for null or blank text, otherwise a plain substring test for the exc resource.
     */
    fun containsExcludedText(text: String?, context: Context): Boolean {
        return !text.isNullOrBlank() && text.contains(context.getString(R.string.exc))
    }

    /**
     * Returns everything from the last occurrence of the exc string to the end, marker included.
     * Example: for a 12-character name whose last exc match starts at index 5, the 7 characters
     * from index 5 on are returned. The null test only narrows the type, because
     * containsExcludedText already rejects null.
     */
    fun getExcludedSuffix(text: String?, context: Context): String {
        if (!containsExcludedText(text, context) || text == null) {
            return ""
        }
        return text.substring(text.lastIndexOf(context.getString(R.string.exc)))
    }

    /**
     * Without the marker, the suffix is "" and the text comes back unchanged. Otherwise replace
     * removes every occurrence of that exact suffix string.
     */
    fun stripExcludedText(text: String?, context: Context): String {
        if (text.isNullOrBlank()) {
            return ""
        }
        return text.replace(getExcludedSuffix(text, context), "")
    }

    /**
     * Both the near and the exit strings must be present, in any order and anywhere in the text.
     */
    fun isNearExit(text: String?, context: Context): Boolean {
        return !text.isNullOrBlank() && text.contains(context.getString(R.string.near)) &&
            text.contains(context.getString(R.string.exit))
    }

    /**
     * Cuts from the last near match to the end. If the exit text sits before that point, it stays
     * outside the suffix. Example: with near at index 8 of a 20-character name, the last 12
     * characters are returned.
     */
    fun getNearSuffix(text: String?, context: Context): String {
        if (!isNearExit(text, context) || text == null) {
            return ""
        }
        return text.substring(text.lastIndexOf(context.getString(R.string.near)))
    }

    /**
     * Null or blank gives "". Text that fails isNearExit gets an empty suffix and is returned
     * unchanged.
     */
    fun stripNearText(text: String?, context: Context): String {
        if (text.isNullOrBlank()) {
            return ""
        }
        return text.replace(getNearSuffix(text, context), "")
    }

    /**
     * Exposes TIMEOUT_MILLIS, 3000, through a function.
     */
    fun timeoutMillis() = TIMEOUT_MILLIS

    /**
     * Null or blank IDs give false, and anything else must equal MAIN_BUILDING_ID exactly.
     */
    fun isMainBuildingId(buildingId: String?): Boolean {
        return !buildingId.isNullOrBlank() && buildingId == MAIN_BUILDING_ID
    }

    /**
     * Same rule as isMainBuildingId, against EXHIBITION_BUILDING_ID.
     */
    fun isExhibitionBuildingId(buildingId: String?): Boolean {
        return !buildingId.isNullOrBlank() && buildingId == EXHIBITION_BUILDING_ID
    }

    /**
     * A null location or a null or blank building field gives false.
     */
    fun isMainBuilding(indoorLocation: IndoorLocation?): Boolean {
        return !indoorLocation?.building.isNullOrBlank() &&
            indoorLocation?.building == MAIN_BUILDING_ID
    }

    /**
     * Same rule as isMainBuilding, against EXHIBITION_BUILDING_ID.
     */
    fun isExhibitionBuilding(indoorLocation: IndoorLocation?): Boolean {
        return !indoorLocation?.building.isNullOrBlank() &&
            indoorLocation?.building == EXHIBITION_BUILDING_ID
    }

    /**
     * In debug mode this skips all measuring. Otherwise it is true when the location lies within
     * 1000.0, as ConvertUtil.getDistance measures, of either anchor landmark. The second distance
     * is computed only if the first fails. A null location, or a null coordinate, is measured as
     * 0.0, so it counts as in range only if an anchor lies within 1000.0 of that point.
     */
    fun isWithinRange(indoorLocation: IndoorLocation?, context: Context): Boolean {
        if (BFConfig.getDebug()) {
            return true
        }
        return ConvertUtil.getDistance(
            createNearbyLandmark1(context).lat,
            createNearbyLandmark1(context).lon,
            indoorLocation?.latitude ?: 0.0,
            indoorLocation?.longitude ?: 0.0
        ) <= 1000.0 ||
            ConvertUtil.getDistance(
                createNearbyLandmark2(context).lat,
                createNearbyLandmark2(context).lon,
                indoorLocation?.latitude ?: 0.0,
                indoorLocation?.longitude ?: 0.0
            ) <= 1000.0
    }

    /**
     * In debug mode every building, even a null one, passes. Otherwise only the two known building
     * IDs pass, and a null info or null buildingId gives false.
     */
    fun isSupportedBuilding(indoorBuildingInfo: IndoorBuildingInfo?): Boolean {
        if (BFConfig.getDebug()) {
            return true
        }
        return isMainBuildingId(indoorBuildingInfo?.buildingId) ||
            isExhibitionBuildingId(indoorBuildingInfo?.buildingId)
    }
}

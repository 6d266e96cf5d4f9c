/*
 * Builds PoiItem lists from indoor search results or outdoor points, and turns route instruction
 * signs into localized text. The indoor overloads copy each PoiInfo field by field, picking the
 * Chinese or English name by the current language, and the list overload then keeps only items
 * whose building name matches a keyword. Separate helpers convert between grid and
 * latitude/longitude coordinates with proj4j and measure haversine distance in metres.
 */
package com.bramerel.barrierfree.page.utils

import android.content.Context
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.OutDoorPoi
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo
import org.osgeo.proj4j.CRSFactory
import org.osgeo.proj4j.CoordinateTransformFactory
import org.osgeo.proj4j.ProjCoordinate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object ConvertUtil {

    /**
     * Equatorial radius of the WGS 84 ellipsoid in kilometres; getDistance treats the earth as a
     * sphere of this radius.
     */
    private const val EARTH_RADIUS = 6378.137

    /**
     * Every POI gets the building name and address of the single building passed in, whatever its
     * own buildingId.
     */
    fun convertToPoiItems(poiInfos: List<PoiInfo>, indoorBuildingInfo: IndoorBuildingInfo?): List<PoiItem> {
        val data = ArrayList<PoiItem>(poiInfos.size)
        poiInfos.forEach {
            val item = PoiItem()
            item.poiName = if (MultiLanguageUtil.isZh()) it.nameZh else it.nameEn

            item.floor = it.floor

            item.buildingName = indoorBuildingInfo.getBuildingName()

            item.address = indoorBuildingInfo.getAddressName()

            item.buildingId = it.buildingId

            // A POI without a distance gets 0.0 rather than null.
            item.distance = it.distance ?: 0.0

            item.phone = it.phone

            item.latLng = LatLng(it.location.lat.toDouble(), it.location.lon.toDouble())
            data.add(item)
        }
        return data
    }

    /**
     * param indoorBuildingInfos : all indoorBuildingInfo of present POIs.
     * */
    fun convertToPoiItems(
        poiInfos: List<PoiInfo>,
        indoorBuildingInfos: List<IndoorBuildingInfo>,
        keyword: String = ""
    ): List<PoiItem> {
        // Indexes buildings by id for the lookups below; if two entries share an id, the later one
        // wins.
        val indoorBuildingInfoMap = indoorBuildingInfos.map { it.buildingId to it }.toMap()
        val data = ArrayList<PoiItem>(poiInfos.size)
        poiInfos.forEach {
            val item = PoiItem()

            item.poiName = if (MultiLanguageUtil.isZh()) it.nameZh else it.nameEn

            item.floor = it.floor

            item.buildingName = indoorBuildingInfoMap[it.buildingId].getBuildingName()

            item.address = indoorBuildingInfoMap[it.buildingId].getAddressName()

            item.buildingId = it.buildingId

            item.distance = it.distance.toDouble()

            item.phone = it.phone

            item.latLng = LatLng(it.location.lat.toDouble(), it.location.lon.toDouble())
            data.add(item)
        }

        val filterData = ArrayList<PoiItem>()
        data.forEach {
            val buildingInfo = indoorBuildingInfoMap[it.buildingId]
            // Keeps an item only if some name of its building contains the keyword, ignoring case,
            // so "mall" matches nameEn "City Mall". With the default empty keyword, any building
            // with a non-null name passes, while items whose buildingId is missing from the map
            // have only null names and are dropped.
            if (listOf(
                    buildingInfo?.nameCn,
                    buildingInfo?.nameEn,
                    buildingInfo?.nameJa,
                    buildingInfo?.nameKo,
                    buildingInfo?.nameZh,
                    buildingInfo?.nameDefault
                ).any { name -> name?.contains(keyword, true) == true }
            ) {
                filterData.add(it)
            }
        }
        return filterData
    }

    fun convertToPoiItems(outDoorPoi: List<OutDoorPoi>): List<PoiItem> {
        return outDoorPoi.map {
            // Outdoor points hold longitude in x and latitude in y, so they are swapped into
            // LatLng's latitude-first order; indoor-only fields become empty strings.
            val latLng = LatLng(it.y, it.x)
            return@map PoiItem().apply {
                poiName = it.name
                floor = ""
                buildingName = ""
                address = it.address
                buildingId = ""
                distance = it.distance
                phone = ""
                this.latLng = latLng
            }
        }
    }

    /**
     * Picks the landmark phrase for a route instruction; unlisted signs, and UP or DOWN with a
     * null or empty type, read as next_step.
     */
    fun convertSignText(sign: Int, type: String?, context: Context): String {
        val stringId = when (sign) {
            RoutePlanningInstructionSign.DOWN, RoutePlanningInstructionSign.UP -> {
                if (type.isNullOrEmpty()) {
                    R.string.next_step
                } else {
                    // Checks run in order and are case-sensitive, so a type containing both
                    // "elevator" and "escalator" gives elevator, and "Stairs" falls to next_step.
                    when {
                        type.contains("elevator") -> R.string.elevator
                        type.contains("escalator") -> R.string.escalator
                        type.contains("ramp") -> R.string.ramp
                        type.contains("stairs") -> R.string.stairs
                        else -> R.string.next_step
                    }
                }
            }
            RoutePlanningInstructionSign.CROSS_DOOR -> R.string.door
            301 -> R.string.steps
            RoutePlanningInstructionSign.TURN_SHARP_LEFT, RoutePlanningInstructionSign.TURN_LEFT, RoutePlanningInstructionSign.TURN_SLIGHT_LEFT -> R.string.the_next_left_corner
            RoutePlanningInstructionSign.TURN_SLIGHT_RIGHT, RoutePlanningInstructionSign.TURN_RIGHT, RoutePlanningInstructionSign.TURN_SHARP_RIGHT -> R.string.the_next_right__corner
            RoutePlanningInstructionSign.KEEP_LEFT, RoutePlanningInstructionSign.CONTINUE_ON_STREET, RoutePlanningInstructionSign.KEEP_RIGHT -> R.string.straight_lane
            RoutePlanningInstructionSign.FINISH -> R.string.destination
            RoutePlanningInstructionSign.REACHED_VIA -> R.string.way_point
            RoutePlanningInstructionSign.USE_ROUNDABOUT -> R.string.loops
            else -> R.string.next_step
        }

        return context.getString(stringId)
    }

    // convert xy to lng , lat
    fun convertXYToLatlng(xy: ProjCoordinate): LatLng {
        // A new factory and transform are built on every call; EPSG:2326 is the Hong Kong 1980
        // Grid in metres and EPSG:4326 is WGS 84 degrees.
        val factory = CRSFactory()
        val result = ProjCoordinate()

        val formFrom = factory.createFromName("EPSG:2326")
        val formTo = factory.createFromName("EPSG:4326")
        val trans = CoordinateTransformFactory().createTransform(formFrom, formTo)
        trans.transform(xy, result)

        // For the geographic target, proj4j puts longitude in x and latitude in y, hence the swap.
        return LatLng(result.y, result.x)
    }


    /**
     * Expects x as longitude and y as latitude in degrees, and returns easting in x and northing
     * in y.
     */
    fun convertLatlngToXY(latLng: ProjCoordinate): ProjCoordinate {
        val factory = CRSFactory()
        val result = ProjCoordinate()

        val formFrom = factory.createFromName("EPSG:4326")
        val formTo = factory.createFromName("EPSG:2326")
        val trans = CoordinateTransformFactory().createTransform(formFrom, formTo)
        trans.transform(latLng, result)

        return result
    }

    fun getDistance(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Double {
        // Haversine central angle: for points 0.001 degrees of latitude apart, s is about 1.745e-5
        // rad, times 6378.137 gives 0.1113 km.
        val radLat1 = rad(lat1)
        val radLat2 = rad(lat2)
        val a = radLat1 - radLat2
        val b = rad(lng1) - rad(lng2)
        var s = 2 * asin(
            sqrt(
                sin(a / 2).pow(2.0) +
                        cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2.0)
            )
        )
        s *= EARTH_RADIUS
        // The radius is in kilometres, so this turns the result into metres, 111.3 in the example
        // above.
        s *= 1000
        "getDistance() = $s".logV()
        return s
    }

    /**
     * Degrees to radians, so 180 becomes π.
     */
    private fun rad(d: Double): Double = d * Math.PI / 180.0


}

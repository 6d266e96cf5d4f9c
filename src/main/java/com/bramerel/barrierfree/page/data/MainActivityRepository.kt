/*
 * Turns map-SDK searches (buildings, points of interest, facing direction, routes, categories), an
 * HTTP geo-data API and the platform Geocoder into suspend functions that return plain lists or
 * strings. Each SDK-backed method creates a new search object and registers its listener before it
 * starts the request. The listener then resumes the coroutine, mostly throwing
 * RuntimeException("no result") when nothing usable comes back, so callers need to catch failures.
 * The only shared state is the api client, which only searchOutDoorPoi uses. The outdoor matching
 * helpers compare names against localized string resources, so which names match depends on the
 * device language.
 */
package com.bramerel.barrierfree.page.data

import android.content.Context
import android.location.Geocoder
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.OutDoorPoi
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.isCheckPoint
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.barrierfree.page.utils.logV
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.map.utils.MeasureUtil
import com.bramerel.map.mapxusmap.api.services.BuildingSearch
import com.bramerel.map.mapxusmap.api.services.PoiSearch
import com.bramerel.map.mapxusmap.api.services.RoutePlanning
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng
import com.bramerel.map.mapxusmap.api.services.model.NearbySearchOption
import com.bramerel.map.mapxusmap.api.services.model.PoiCategorySearchOption
import com.bramerel.map.mapxusmap.api.services.model.PoiInBuildingSearchOption
import com.bramerel.map.mapxusmap.api.services.model.PoiNearbySearchOption
import com.bramerel.map.mapxusmap.api.services.model.PoiOrientationSearchOption
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingDetailResult
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingResult
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningRequest
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningResult
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryResult
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiOrientationResult
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiResult
import app.api2.GeoDataApi
import landmark.NearbyLabels
import org.osgeo.proj4j.ProjCoordinate
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no mutable state, so one instance can serve several concurrent searches; each call builds
 * its own SDK search object and listener.
 */
class MainActivityRepository {

    /**
     * Built once per repository instance and used only by searchOutDoorPoi, which calls
     * searchNearby on it and reads body().
     */
    val api = GeoDataApi.createApi()


    /**
     * Fetches outdoor points near latLng, keeps those matching keyword within 1000 m, and returns
     * them nearest first with geographic coordinates and distance filled in. A null response body
     * gives an empty list, not an exception.
     */
    suspend fun searchOutDoorPoi(
        context: Context,
        keyword: String,
        latLng: LatLng,
        isFilter: Boolean = true
    ): List<OutDoorPoi> {
        // The API takes projected x/y, not latitude/longitude. ProjCoordinate is built longitude
        // first because its x is the easting.
        val projCoordinate =
            ConvertUtil.convertLatlngToXY(ProjCoordinate(latLng.longitude, latLng.latitude))
        val outDoorPoiList = api.searchNearby(projCoordinate.x, projCoordinate.y).body()

        // With isFilter the list also drops charging points, Wi-Fi spots and the other facility
        // types that isOtherFacility excludes. Without it, only the keyword and distance checks
        // apply.
        val list = if (isFilter) {
            outDoorPoiList?.filter {
                matchesKeywordCategory(
                    context,
                    keyword,
                    it
                )
            }?.filter {
                isOtherFacility(
                    context,
                    it
                )
            }?.filter {
                // Each point's projected x/y is converted back to latitude/longitude to measure
                // against the caller's position. The bound is inclusive: 1000.0 m is kept and
                // 1000.1 m is dropped.
                MeasureUtil.distance(
                    latLng,
                    ConvertUtil.convertXYToLatlng(ProjCoordinate(it.x, it.y))
                ) <= 1000
            }
        } else {
            outDoorPoiList?.filter {
                matchesKeywordCategory(
                    context,
                    keyword,
                    it
                )
            }?.filter {
                MeasureUtil.distance(
                    latLng,
                    ConvertUtil.convertXYToLatlng(ProjCoordinate(it.x, it.y))
                ) <= 1000
            }
        }

        // Replaces the projected x/y with longitude/latitude and stores the measured distance.
        // Returned items therefore carry geographic coordinates, unlike the raw API items.
        val pois = list?.map {
            val distanceLatLng = ConvertUtil.convertXYToLatlng(ProjCoordinate(it.x, it.y))
            it.copy(
                x = distanceLatLng.longitude,
                y = distanceLatLng.latitude,
                distance = MeasureUtil.distance(latLng, distanceLatLng)
            )
        }?.sortedBy {
            it.distance
        } ?: listOf()
        "landsDApi:keyword = $keyword, latLng.longitude = ${latLng.longitude}, latLng.latitude = ${latLng.latitude}, x = ${projCoordinate.x}, y = ${projCoordinate.y}, ${outDoorPoiList?.size}, ${pois.size}".logV()
        return pois
    }


    /**
     * Applies the same two tests as the first two filters of searchOutDoorPoi for one point: it
     * must match the keyword category and must not be an excluded facility type.
     */
    fun matchesKeyword(context: Context, keyword: String, it: OutDoorPoi): Boolean {
        val matchesKeywordCategory = matchesKeywordCategory(
            context,
            keyword,
            it
        )
        if (matchesKeywordCategory) {
            return isOtherFacility(
                context,
                it
            )
        } else {
            return false
        }
    }

    /**
     * Treats keyword as a category when it equals one of the localized category labels; branches
     * are tried in order and the first equal label wins. Any other non-empty keyword is a
     * case-insensitive substring search over name or address. For example, "bank" matches a point
     * whose address contains "Bank St".
     */
    fun matchesKeywordCategory(
        context: Context,
        keyword: String,
        it: OutDoorPoi
    ): Boolean {
        return when (keyword) {
            context.getString(R.string.nearby_public_toilets) -> isToilet(context, it.name)
            context.getString(R.string.nearby_mtr_accesses) -> isMtrAccess(
                context,
                it.name
            )

            context.getString(R.string.nearby_convenience_stores) -> isConvenienceStore(
                context,
                it.name
            )

            context.getString(R.string.nearby_supermarkets) -> isSupermarket(
                context,
                it.name
            )

            context.getString(R.string.nearby_pharmacies) -> isPharmacy(context, it.name)
            // "Others" means none of the categories above
            context.getString(R.string.nearby_others) -> !isToilet(context, it.name)
                    && !isMtrAccess(context, it.name)
                    && !isConvenienceStore(context, it.name)
                    && !isSupermarket(context, it.name)
                    && !isPharmacy(context, it.name)

            "" -> true
            else -> {
                // A free-text keyword that happens to equal a category label never reaches this
                // branch, because the label branches above catch it first.
                it.name.contains(
                    keyword,
                    true
                ) || it.address.contains(keyword, true)
            }
        }
    }

    /**
     * Name-only test against one localized term, ignoring case.
     */
    fun isMtrAccess(context: Context, name: String) = name.contains(
        context.getString(R.string.outdoor_poi_category_mtr),
        true
    )

    /**
     * True when the name contains any of four localized store terms, ignoring case. The address is
     * not consulted.
     */
    fun isSupermarket(context: Context, name: String) =
        (name.contains(
            context.getString(R.string.outdoor_poi_category_supermarket),
            true
        ) || name.contains(
            context.getString(R.string.outdoor_poi_category_superstore),
            true
        ) || name.contains(
            context.getString(R.string.outdoor_poi_category_fusion),
            true
        ) || name.contains(
            context.getString(R.string.outdoor_poi_category_u_select),
            true
        ))

    /**
     * Only the literal "Circle K" check is case-sensitive; the two localized terms are matched
     * ignoring case.
     */
    fun isConvenienceStore(context: Context, name: String) = (name.contains(
        context.getString(R.string.outdoor_poi_category_seven_Eleven),
        true
    ) || name.contains(
        "Circle K"
    ) || name.contains(
        context.getString(R.string.outdoor_poi_category_vango),
        true
    ))

    /**
     * Uses the same label as the pharmacy category as one of its name terms, alongside three more
     * localized terms, all ignoring case.
     */
    fun isPharmacy(context: Context, name: String) = name.contains(
        context.getString(R.string.nearby_pharmacies),
        true
    ) || name.contains(
        context.getString(R.string.outdoor_poi_category_dispensary),
        true
    ) || name.contains(
        context.getString(R.string.outdoor_poi_category_mannings),
        true
    ) || name.contains(
        context.getString(R.string.outdoor_poi_category_watson),
        true
    )

    /**
     * The localized term is matched ignoring case, while the two literal Chinese-script terms must
     * appear exactly.
     */
    fun isToilet(context: Context, name: String) =
        name.contains(
            context.getString(R.string.outdoor_poi_category_toilet),
            true
        ) || name.contains(
            "廁所"
        ) || name.contains(
            "洗手間"
        )


    /**
     * Returns true when the name contains none of the six localized facility terms, so true means
     * the point is kept. Any one hit, ignoring case, makes it false.
     */
    fun isOtherFacility(context: Context, poi: OutDoorPoi) = !(poi.name.contains(
        context.getString(R.string.charging_point),
        true
    ) || poi.name.contains(
        context.getString(R.string.wi_fi),
        true
    ) || poi.name.contains(
        context.getString(R.string.wifi),
        true
    ) || poi.name.contains(
        context.getString(R.string.recycling_organisations_and_collection_points),
        true
    ) || poi.name.contains(
        context.getString(R.string.street_posting_box),
        true
    ) || poi.name.contains(
        context.getString(R.string.petrol_filling_station),
        true
    ))

    /**
     * Looks up full building records by id. A null result, a non-zero status or an empty building
     * list all fail with "no result"; only status 0 with at least one building succeeds.
     */
    suspend fun searchBuildingDetails(buildingIds: List<String>): List<IndoorBuildingInfo> {
        return suspendCoroutine { cont ->
            val buildingSearch = BuildingSearch.newInstance()
            // Only the detail callback is overridden, so this listener reacts only to
            // searchBuildingDetail below. The listener is registered before the request so the
            // callback has a receiver.
            buildingSearch.setBuildingSearchResultListener(object : BuildingSearch.BuildingSearchResultListenerAdapter() {
                override fun onGetBuildingDetailResult(buildingDetailResult: BuildingDetailResult?) {
                    if (buildingDetailResult != null) {
                        if (buildingDetailResult.status == 0) {
                            if (buildingDetailResult.indoorBuildingList.isNullOrEmpty()) {
                                cont.resumeWithException(RuntimeException("no result"))
                            } else {
                                "\ngetBuildingDetail: ${buildingDetailResult.indoorBuildingList}\n".logI()
                                cont.resume(buildingDetailResult.indoorBuildingList)
                            }
                        } else {
                            cont.resumeWithException(RuntimeException("no result"))
                        }
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            // All ids go into one request, so one callback answers the whole list.
            val detailSearchOption = DetailSearchOption()
            detailSearchOption.ids(buildingIds)
            buildingSearch.searchBuildingDetail(detailSearchOption)
        }
    }

    /**
     * Asks the SDK for buildings matching keyword within meterRadius (default 500) of latLng and
     * returns them as the SDK ordered them, with no client-side filtering or sorting.
     */
    suspend fun searchNearbyBuildings(
        keyword: String,
        latLng: LatLng,
        meterRadius: Int = 500
    ): List<IndoorBuildingInfo> {
        // Failure handling matches searchBuildingDetails: only status 0 with a non-empty list
        // resumes normally.
        return suspendCoroutine { cont ->
            val buildingSearch = BuildingSearch.newInstance()
            buildingSearch.setBuildingSearchResultListener(object : BuildingSearch.BuildingSearchResultListenerAdapter() {
                override fun onGetBuildingResult(buildingResult: BuildingResult?) {
                    if (buildingResult != null) {
                        if (buildingResult.status == 0) {
                            if (buildingResult.indoorBuildingList.isNullOrEmpty()) {
                                cont.resumeWithException(RuntimeException("no result"))
                            } else {
                                buildingResult.indoorBuildingList.toString()
                                cont.resume(buildingResult.indoorBuildingList)
                            }
                        } else {
                            cont.resumeWithException(RuntimeException("no result"))
                        }
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })

            val searchOption = NearbySearchOption()
            searchOption.keyword(keyword)
            searchOption.location(latLng)
            searchOption.radius(meterRadius)
            buildingSearch.searchNearby(searchOption)
        }
    }

    /**
     * Searches points near latLng, outdoors or inside one building, and drops unusable entries. An
     * empty outcome either throws or, when isLoop is true, returns an empty list so a caller that
     * repeats the search can carry on.
     */
    suspend fun searchPoisNearby(
        context: Context,
        keyword: String,
        latLng: LatLng,
        isOutDoor: Boolean,
        buildingId: String = "",
        ordinal: Int = 0,
        floorsWithSpecialSort: List<String> = emptyList(),
        category: String = "",
        pageCapacity: Int = 50,
        meterRadius: Int = 500,
        isLoop: Boolean = false
    ): List<PoiInfo> {
        return suspendCoroutine { cont ->
            val poiSearch = PoiSearch.newInstance()
            poiSearch.setPoiSearchResultListener(object : PoiSearch.PoiSearchResultListenerAdapter() {
                override fun onGetPoiResult(poiResult: PoiResult) {
                    if (poiResult.status == 0 && !poiResult.allPoi.isNullOrEmpty()) {
                        val subCompartment = context.getString(R.string.compartment)
                        // Three filters apply in order: it drops entries whose distance truncates
                        // to -1, entries missing either the Chinese or English name, and entries
                        // whose default, Chinese or English name contains the localized
                        // compartment term.
                        val allPoi = poiResult.allPoi.filter { it.distance.toInt() != -1 }
                            .filter { !it.nameZh.isNullOrEmpty() && !it.nameEn.isNullOrEmpty() }
                            .filter { !(it.nameDefault.contains(subCompartment) || it.nameZh.contains(subCompartment) || it.nameEn.contains(subCompartment)) }
                        if (allPoi.isEmpty()) {
                            if (isLoop) {
                                cont.resume(listOf())
                            } else {
                                cont.resumeWithException(RuntimeException("no result"))
                            }
                        } else {
                            val sortedPoi = allPoi.sortedBy { it.distance }
                            val otherPoi = allPoi.subtract(sortedPoi.toSet())
                            val resultPoi = mutableListOf<PoiInfo>()
                            // Outdoors the list is nearest first. Indoors only points on floors
                            // named in floorsWithSpecialSort are kept, grouped by floor in that
                            // list's order and nearest first within each group. For example,
                            // ["2F","1F"] gives every 2F point and then every 1F point, and an
                            // empty floor list gives an empty result.
                            if (isOutDoor) {
                                resultPoi.addAll(sortedPoi)
                                resultPoi.addAll(otherPoi)
                            } else {
                                for (sameFloorPoi in floorsWithSpecialSort) {
                                    resultPoi.addAll(sortedPoi.filter { it.floor.equals(sameFloorPoi) })
                                }
                                for (sameFloorPoi in floorsWithSpecialSort) {
                                    resultPoi.addAll(otherPoi.filter { it.floor.equals(sameFloorPoi) })
                                }
                            }

                            "\nonGetPoiResult: $resultPoi\n".logI()
                            cont.resume(resultPoi)
                        }
                    } else {
                        if (isLoop) {
                            cont.resume(listOf())
                        } else {
                            cont.resumeWithException(RuntimeException("no result"))
                        }
                    }
                }
            })
            // Errors raised while building or sending the request are passed to the caller through
            // the coroutine rather than thrown from the SDK call site.
            try {
                val option = PoiNearbySearchOption()
                option.keyword(keyword)
                option.category(category)
                // Outdoor searches send an empty building id so the search is not tied to a
                // building.
                option.buildingId(if (isOutDoor) "" else buildingId)
                option.ordinal(ordinal)
                option.meterRadius(meterRadius)
                option.location(latLng)
                // Only the restroom category requests "ActualDistance" ordering from the server;
                // every other category asks for "AbsoluteDistance".
                option.sort(if (category == "facility.restroom") "ActualDistance" else "AbsoluteDistance")
                option.pageCapacity(pageCapacity)
                // Only the first page is requested, so at most pageCapacity results (default 50)
                // come back.
                option.pageNum(1)
                poiSearch.searchNearby(option)
            } catch (e: Exception) {
                e.message
                cont.resumeWithException(e)
            }
        }
    }

    /**
     * Like searchPoisNearby but without name filtering or floor grouping, and with no empty-list
     * option: empty or failed responses always throw.
     */
    suspend fun searchPoisNearbyByKeyword(
        keyword: String,
        latLng: LatLng,
        buildingId: String = "",
        ordinal: Int = 0,
        category: String = "",
        pageCapacity: Int = 50,
        meterRadius: Int = 500
    ): List<PoiInfo> {
        return suspendCoroutine { cont ->
            val poiSearch = PoiSearch.newInstance()
            poiSearch.setPoiSearchResultListener(object : PoiSearch.PoiSearchResultListenerAdapter() {
                override fun onGetPoiResult(poiResult: PoiResult) {
                    if (poiResult.status == 0 && !poiResult.allPoi.isNullOrEmpty()) {
                        // Entries whose distance truncates to -1 are left out of the sort and
                        // appended afterwards in response order. For example, distances 30, -1, 10
                        // come back as 10, 30, then the -1 entry.
                        val sortedPoi =
                            poiResult.allPoi.filter { it.distance.toInt() != -1 }.sortedBy { it.distance }
                        // subtract yields a set, so a -1 entry equal to an earlier one appears
                        // only once.
                        val otherPoi = poiResult.allPoi.subtract(sortedPoi.toSet())
                        val resultPoi = mutableListOf<PoiInfo>()
                        resultPoi.addAll(sortedPoi)
                        resultPoi.addAll(otherPoi)
                        sortedPoi.toString()
                        cont.resume(resultPoi)
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            try {
                val option = PoiNearbySearchOption()
                option.keyword(keyword)
                option.category(category)
                option.buildingId(buildingId)
                option.ordinal(ordinal)
                option.meterRadius(meterRadius)
                option.location(latLng)
                option.pageCapacity(pageCapacity)
                option.pageNum(1)
                poiSearch.searchNearby(option)
            } catch (e: Exception) {
                e.message
                cont.resumeWithException(e)
            }
        }
    }

    /**
     * Returns the first page of up to 50 points in the building exactly as the server sends them.
     * An empty result throws.
     */
    suspend fun searchPoisInBuilding(
        keyword: String = "",
        category: String = "",
        buildingId: String = ""
    ): List<PoiInfo> {
        return suspendCoroutine { cont ->
            val poiSearch = PoiSearch.newInstance()
            poiSearch.setPoiSearchResultListener(object : PoiSearch.PoiSearchResultListenerAdapter() {
                override fun onGetPoiResult(poiResult: PoiResult) {
                    if (poiResult.status == 0 && !poiResult.allPoi.isNullOrEmpty()) {
                        cont.resume(poiResult.allPoi)
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            try {
                val option = PoiInBuildingSearchOption()
                option.keyword(keyword)
                option.category(category)
                option.buildingId(buildingId)
                option.pageCapacity(50)
                option.pageNum(1)
                poiSearch.searchInBuilding(option)
            } catch (e: Exception) {
                e.message
                cont.resumeWithException(e)
            }
        }
    }


    /**
     * Finds facility points within 200 m in the direction angle from indoorLatLng. It keeps those
     * with at least one tag NearbyLabels.hasFacilityTag accepts for that building and returns at
     * most the five nearest.
     */
    suspend fun searchPoisByOrientation(
        indoorLatLng: IndoorLatLng,
        angle: Float
    ): List<PoiInfo> {
        return suspendCoroutine { cont ->
            val poiSearch = PoiSearch.newInstance()
            poiSearch.setPoiSearchResultListener(object : PoiSearch.PoiSearchResultListenerAdapter() {
                override fun onGetPoiByOrientationResult(poiOrientationResult: PoiOrientationResult) {
                    if (poiOrientationResult.status == 0 && !poiOrientationResult.poiOrientationInfos.isNullOrEmpty()) {
                        val allPoi = poiOrientationResult.poiOrientationInfos
                        val poiByOrientation = allPoi.filter {
                            val category = it.category
                            category.any { tag ->
                                NearbyLabels.hasFacilityTag(
                                    tag,
                                    indoorLatLng.buildingId
                                )
                            }
                        }.sortedBy { it.distance }.let {
                            // Caps the list at five: with eight matching points, only the five
                            // smallest distances are kept.
                            if (it.size > 5) {
                                it.subList(0, 5)
                            } else {
                                it
                            }
                        }
                        poiByOrientation.toString()
                        // A response that has points but no facility tags among them fails the
                        // same way as an empty response.
                        if (poiByOrientation.isEmpty()) {
                            cont.resumeWithException(RuntimeException("no result"))
                        } else {
                            cont.resume(poiByOrientation)
                        }
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            val searchOption = PoiOrientationSearchOption()
            // The angle is truncated, not rounded: 45.9 becomes 45.
            searchOption.orientation(angle.toInt())
            searchOption.indoorLatLng(indoorLatLng)
            searchOption.meterRadius(200)
            searchOption.searchType("Point")
            poiSearch.searchPoiByOrientation(searchOption)
        }
    }

    /**
     * Lists buildings around latLng whose label centre is under 500 m away, nearest first. By
     * default at most five are returned.
     */
    suspend fun searchBuildingsAround(
        latLng: LatLng,
        limit5Result: Boolean = true,
        limitMaxResult: Boolean = false
    ): List<IndoorBuildingInfo> {
        return suspendCoroutine { cont ->
            val buildingSearch = BuildingSearch.newInstance()
            buildingSearch.setBuildingSearchResultListener(object : BuildingSearch.BuildingSearchResultListenerAdapter() {
                override fun onGetBuildingResult(buildingResult: BuildingResult?) {
                    if (buildingResult != null) {
                        if (buildingResult.status == 0) {
                            // An empty server list throws, but a list that becomes empty after the
                            // 500 m filter resumes normally with an empty list.
                            if (buildingResult.indoorBuildingList.isNullOrEmpty()) {
                                cont.resumeWithException(RuntimeException("no result"))
                            } else {
                                buildingResult.indoorBuildingList.toString()

                                val result = buildingResult.indoorBuildingList
                                // The bound is strict: a building exactly 500 m away is dropped.
                                // Distance is measured to labelCenter, whose lat/lon are converted
                                // to Double.
                                val resultWithin500m = result.filter {
                                    MeasureUtil.distance(
                                        latLng,
                                        LatLng(
                                            it.labelCenter.lat.toDouble(),
                                            it.labelCenter.lon.toDouble()
                                        )
                                    ) < 500
                                }
                                val nearbyBuildings = resultWithin500m.sortedBy {
                                    MeasureUtil.distance(
                                        latLng,
                                        LatLng(
                                            it.labelCenter.lat.toDouble(),
                                            it.labelCenter.lon.toDouble()
                                        )
                                    )
                                }
                                // Trims to five only when limit5Result is set; otherwise every
                                // building under 500 m is returned.
                                val buildings = if (nearbyBuildings.size > 5 && limit5Result) {
                                    nearbyBuildings.subList(0, 5)
                                } else {
                                    nearbyBuildings
                                }
                                cont.resume(buildings)
                            }
                        } else {
                            cont.resumeWithException(RuntimeException("no result"))
                        }
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })

            val searchOption = NearbySearchOption()
            // Sends a radius of 1 with an empty keyword. The 500 m limit is applied on the client
            // above.
            searchOption.radius(1)
            searchOption.location(latLng)
            searchOption.keyword("")
            // limitMaxResult lowers the page capacity from 100 to 50 results.
            searchOption.pageCapacity(if (limitMaxResult) 50 else 100)
            searchOption.pageNum(1)
            buildingSearch.searchNearby(searchOption)
        }
    }

    /**
     * Builds a one-line address for latLng from up to 20 Geocoder results. Each field takes the
     * first non-blank value across the results in order.
     */
    suspend fun reverseGeocode(context: Context, latLng: LatLng): String {
        return suspendCoroutine {cont ->
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                // Any exception here, including the one raised when the returned list is null,
                // reaches the catch below and is passed to the caller.
                val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 20)

                if (address!!.isNotEmpty()) {
                    val addressBuilder = StringBuilder()
                    var streetName = ""
                    var subThoroughfare = ""
                    var subAdminArea = ""
                    var subLocality = ""
                    // A field that is blank in one result is filled from a later one, so the parts
                    // can come from different results.
                    for (adr in address) {
                        if (streetName.isBlank()) {
                            adr.thoroughfare?.let {
                                streetName = it
                            }
                        }
                        if (subThoroughfare.isBlank()) {
                            adr.subThoroughfare?.let {
                                subThoroughfare = it
                            }
                        }
                        if (subAdminArea.isBlank()) {
                            adr.subAdminArea?.let {
                                subAdminArea = it
                            }
                        }
                        if (subLocality.isBlank()) {
                            adr.subLocality?.let {
                                subLocality = it
                            }
                        }
                    }
                    // Street and number are joined with a space. With a blank street name, the
                    // text starts with a space.
                    addressBuilder.append(streetName).append(" $subThoroughfare")
                    val hasDigit = subThoroughfare.any { it.isDigit() }
                    // The literal suffix is added only when the number has a digit and the app
                    // language is Chinese. For example, street "Main St" and number "12" in
                    // English give "Main St 12", followed by " , district" parts when present.
                    if (hasDigit && MultiLanguageUtil.isZh()) {
                        addressBuilder.append("號")
                    }
                    if (subAdminArea.isNotBlank()) {
                        addressBuilder.append(" , $subAdminArea")
                    }
                    if (subLocality.isNotBlank()) {
                        addressBuilder.append(" , $subLocality")
                    }

                    cont.resume(addressBuilder.toString())
                } else {
                    cont.resumeWithException(RuntimeException("no result"))
                }
            } catch (e: Exception) {
                cont.resumeWithException(e)
                e.message
            }
        }
    }

    /**
     * Requests a route and tidies the first path's instructions before returning the response. The
     * returned response is the same object the SDK delivered, changed in place.
     */
    suspend fun planRoute(
        context: Context,
        origin: RoutePlanningPoint, destination: RoutePlanningPoint,
        vehicleDefault: String
    ): RouteResponseDto {
        // Threshold for the short second-to-last instruction, compared with that instruction's
        // distance in whatever unit the SDK reports.
        return suspendCoroutine { cont ->
            val subCheckPointDis = 4
            ("routePlanning \nvehicle = $vehicleDefault\n" +
                    "origin = ${origin.buildingId} | ${origin.floor} | ${origin.lat} | ${origin.lon}\n" +
                    "destination = ${destination.buildingId} | ${destination.floor} | ${destination.lat} | ${destination.lon}").logV()
            val routePlanning = RoutePlanning.newInstance()
            routePlanning.setRoutePlanningListener(object : RoutePlanning.RoutePlanningResultListener {
                override fun onGetRoutePlanningResult(result: RoutePlanningResult) {
                    // Only status 0 with a response holding at least one path succeeds; everything
                    // else throws "no result". Paths after the first are returned untouched.
                    if (result.status == 0 && result.routeResponseDto != null && !result.routeResponseDto.paths.isNullOrEmpty()) {
                        val routeResponseDto = result.routeResponseDto
                        val firstPath = routeResponseDto.paths[0]
                        firstPath.instructions.forEachIndexed { index, instructionDto ->
                            "原始指令：index = $index : ${instructionDto.text} | sign: ${instructionDto.sign} | distance: ${instructionDto.distance}".logV()
                        }
                        // When there are more than three instructions and the second-to-last is
                        // shorter than the threshold and is not a check point, it is merged away.
                        // Its interval's coordinates are removed from the path points, and the
                        // last instruction's interval is pointed at where the removed step began.
                        // For example, five instructions where index 3 has distance 2.5 leave four
                        // instructions.
                        if (firstPath.instructions.size > 3) {
                            if (firstPath.instructions[firstPath.instructions.lastIndex - 1].distance.toDouble() < subCheckPointDis && !firstPath.instructions[firstPath.instructions.lastIndex - 1].isCheckPoint(
                                    context
                                )
                            ) {
                                val coordinates =
                                    firstPath.points.coordinates.toMutableList()
                                // Loop bounds run from interval.first() up to interval.last() - 2
                                // inclusive, visited from the top down. For an interval [10, 14]
                                // that gives pos 12, 11 and 10.
                                for (pos in (firstPath.instructions[firstPath.instructions.lastIndex - 1].interval.first() until firstPath.instructions[firstPath.instructions.lastIndex - 1].interval.last() - 1).reversed()) {
                                    coordinates.removeAt(
                                        pos
                                    )
                                }
                                firstPath.points.setCoordinates(
                                    coordinates.toTypedArray()
                                )
                                // The last instruction's interval becomes a single index: a
                                // removed interval of [10, 14] gives [10, 10].
                                firstPath.instructions.last().interval = arrayOf(
                                    firstPath.instructions[firstPath.instructions.lastIndex - 1].interval.first(),
                                    firstPath.instructions[firstPath.instructions.lastIndex - 1].interval.first()
                                )
                                // The instruction is removed only after its interval has been read
                                // above.
                                firstPath.instructions.removeAt(
                                    firstPath.instructions.lastIndex - 1
                                )
                            }
                        }

                        // Indices of floor-change instructions (sign 202)
                        val floorChangeIndex = mutableListOf<Int>()
                        // Instructions with a null sign are skipped.
                        firstPath.instructions.forEachIndexed { index, instructionDto ->
                            instructionDto.sign?.let {
                                if (it == 202) {
                                    floorChangeIndex.add(index)
                                }
                            }
                        }
                        // Keep only the last floor change; remove from the back so indices stay valid
                        if (floorChangeIndex.size > 1) {
                            // With floor changes at indices 2, 5 and 8, index 5 and then index 2
                            // are removed. Only the change originally at 8 remains, now at index
                            // 6.
                            for (index in floorChangeIndex.lastIndex - 1 downTo 0) {
                                firstPath.instructions.removeAt(floorChangeIndex[index])
                            }
                        }

                        // The response goes out with the floor-change instructions already
                        // trimmed, since the trimming above runs before this call.
                        cont.resume(routeResponseDto)
                        routeResponseDto.toString()
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            val routePlanningRequest =
                RoutePlanningRequest(origin, destination)
            // The instruction language follows the app language: Traditional Chinese when it is
            // Chinese, English otherwise.
            routePlanningRequest.setLocale(if (MultiLanguageUtil.isZh()) "zh-Hant" else "en")
            routePlanningRequest.vehicle = vehicleDefault
            routePlanning.route(routePlanningRequest)
        }
    }

    /**
     * Returns the POI categories available in one building. A non-zero status or an empty category
     * list throws "no result".
     */
    suspend fun searchPoiCategories(buildingId: String): List<PoiCategoryInfo> {
        return suspendCoroutine {cont ->
            val poiSearch = PoiSearch.newInstance()
            poiSearch.setPoiSearchResultListener(object : PoiSearch.PoiSearchResultListenerAdapter() {
                override fun onPoiCategoriesResult(poiCategoryResult: PoiCategoryResult) {
                    if (poiCategoryResult.status == 0 && !poiCategoryResult.poiCategoryInfos.isNullOrEmpty()) {
                        "getPoiCategoryWithinBuilding: $poiCategoryResult".logI()
                        cont.resume(poiCategoryResult.poiCategoryInfos)
                    } else {
                        cont.resumeWithException(RuntimeException("no result"))
                    }
                }
            })
            val searchOption = PoiCategorySearchOption().buildingId(buildingId)
            poiSearch.searchPoiCategoryInBuilding(searchOption)
        }
    }

}

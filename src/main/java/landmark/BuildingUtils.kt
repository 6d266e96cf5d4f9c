package landmark

/**
 * Building checks used by the category labels and the POI searches.
 */
object BuildingUtils {
    /**
     * True for the station building (NearbyPoiUtils.MAIN_BUILDING_ID); a null id is false.
     */
    fun isMainBuildingId(buildingId: String?): Boolean = NearbyPoiUtils.isMainBuildingId(buildingId)
}

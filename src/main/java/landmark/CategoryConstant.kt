package landmark

import android.content.Context

/**
 * Category keys and labels the browse screens ask for, taken from FacilityCategories.
 */
object CategoryConstant {
    /**
     * Facility tags searched for the "facility" label in the station building.
     */
    val allFacilityTags: List<String> = FacilityCategories.ALL_FACILITY_TAGS

    /**
     * Facility tags searched for the "facility" label in other buildings.
     */
    val tactileFacilityTags: List<String> = FacilityCategories.TACTILE_FACILITY_TAGS

    /**
     * Category key to label, in the order the labels are listed for this building.
     */
    fun getCategoryMap(context: Context, buildingId: String): LinkedHashMap<String, String> =
        FacilityCategories.getFacilityLabelMap(context, buildingId)
}

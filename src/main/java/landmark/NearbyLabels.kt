/*
 * Maps category keys to localized nearby labels and back, picking one of two tables by whether
 * BuildingUtils treats the building id as the main building. toNearbyLabel and hasFacilityTag test
 * the key with substring contains, and in each when the first matching branch decides the result.
 * labelToCategory goes the other way by comparing exactly with the resolved label text, and falls
 * back to facility. The NearbyLabels object and the two small extensions only forward to these
 * three functions.
 */
package landmark

import android.content.Context
import com.bramerel.barrierfree.R

/**
 * The label helpers below in the form some callers use: the string as the first argument.
 */
object NearbyLabels {
    /**
     * This is the object form, so callers can write NearbyLabels.hasFacilityTag(tag, id) instead
     * of calling the extension.
     */
    fun hasFacilityTag(tag: String, buildingId: String): Boolean = tag.hasFacilityTag(buildingId)

    fun labelToCategory(label: String, context: Context, buildingId: String): String =
        label.labelToCategory(context, buildingId)
}

/**
 * A category the building category list shows: one with a named label in toNearbyLabel.
 */
fun String.isRequiredCategory(buildingId: String): Boolean = hasFacilityTag(buildingId)

/**
 * The label a category is listed under (toNearbyLabel).
 */
fun String.transformCategoryText(context: Context, buildingId: String): String =
    toNearbyLabel(context, buildingId)

/**
 * Each building kind checks its keys in a fixed order, so a tag that holds two keys gets the label
 * of the one checked earlier.
 */
fun String.toNearbyLabel(context: Context, buildingId: String): String {
    val isMainBuilding = BuildingUtils.isMainBuildingId(buildingId)
    return if (isMainBuilding) {
        // Station building labels
        context.getString(
            when {
                contains(FacilityCategories.trainPlatform) -> R.string.nearby_transport
                // Mothers rooms share the restrooms label, in both building kinds.
                contains(FacilityCategories.restroom) || contains(FacilityCategories.mothersRoom) -> R.string.nearby_restrooms
                contains(FacilityCategories.gateEntry) -> R.string.nearby_exits_station
                // In the station building, banks, ATMs and restaurants all share the shops label;
                // in general buildings, restaurants get their own label.
                contains(FacilityCategories.shopping) ||
                        contains(FacilityCategories.financialBanks) ||
                        contains(FacilityCategories.atm) ||
                        contains(FacilityCategories.restaurants) -> R.string.nearby_shops_station
                // The named facility keys and the else branch both give the station facilities
                // label, so any tag that matches nothing, an empty string included, ends up here.
                contains(FacilityCategories.guestServices) ||
                        contains(FacilityCategories.information) ||
                        contains(FacilityCategories.tactileMap) ||
                        contains(FacilityCategories.service) ||
                        contains(FacilityCategories.ticketing) ||
                        contains(FacilityCategories.vendingMachine) ||
                        contains(FacilityCategories.defibrillator) ||
                        contains(FacilityCategories.elevatorConnector) -> R.string.nearby_station_facilities_station
                else -> R.string.nearby_station_facilities_station
            }
        )
    } else {
        // General building labels
        context.getString(
            when {
                // This is checked first, so facility.information resolves here before the
                // facilities group below is reached.
                contains(FacilityCategories.information) -> R.string.nearby_information
                contains(FacilityCategories.gateEntry) -> R.string.nearby_exits
                // Shopping is checked before restaurants, so a tag holding both, such as
                // shopping.restaurants, is listed under shops.
                contains(FacilityCategories.shopping) -> R.string.nearby_shops
                contains(FacilityCategories.restaurants) -> R.string.nearby_restaurants
                contains(FacilityCategories.restroom) || contains(FacilityCategories.mothersRoom) -> R.string.nearby_restrooms
                contains(FacilityCategories.exhibitionHall) -> R.string.nearby_exhibition_hall
                contains(FacilityCategories.tactileMap) ||
                        contains(FacilityCategories.fareGate) ||
                        contains(FacilityCategories.ticketing) ||
                        contains(FacilityCategories.vendingMachine) ||
                        contains(FacilityCategories.defibrillator) ||
                        contains(FacilityCategories.service) -> R.string.nearby_station_facilities
                else -> R.string.nearby_station_facilities
            }
        )
    }
}

/**
 * Each comparison uses label text resolved through the same context. A label in a different
 * language, or one not in this table, matches no branch and returns facility.
 */
fun String.labelToCategory(context: Context, buildingId: String): String {
    val isMainBuilding = BuildingUtils.isMainBuildingId(buildingId)
    return if (isMainBuilding) {
        when (this) {
            context.getString(R.string.nearby_station_facilities_station) -> FacilityCategories.facility
            context.getString(R.string.nearby_transport) -> FacilityCategories.trainPlatform
            context.getString(R.string.nearby_restrooms) -> FacilityCategories.restroom
            context.getString(R.string.nearby_exits_station) -> FacilityCategories.gateEntry
            context.getString(R.string.nearby_shops_station) -> FacilityCategories.shopping
            else -> FacilityCategories.facility
        }
    } else {
        when (this) {
            context.getString(R.string.nearby_station_facilities) -> FacilityCategories.facility
            // This returns informationAlt, which holds the same key as information.
            context.getString(R.string.nearby_information) -> FacilityCategories.informationAlt
            context.getString(R.string.nearby_exits) -> FacilityCategories.gateEntry
            context.getString(R.string.nearby_shops) -> FacilityCategories.shopping
            context.getString(R.string.nearby_restaurants) -> FacilityCategories.restaurants
            context.getString(R.string.nearby_restrooms) -> FacilityCategories.restroom
            context.getString(R.string.nearby_exhibition_hall) -> FacilityCategories.exhibitionHall
            else -> FacilityCategories.facility
        }
    }
}

/**
 * toNearbyLabel gives every string some label, but this returns true only when the tag contains
 * one of the listed keys. For example, facility.gate.fare_gate gives false for the main building
 * and true for any other building.
 */
fun String.hasFacilityTag(buildingId: String): Boolean {
    val isMainBuilding = BuildingUtils.isMainBuildingId(buildingId)

    return if (isMainBuilding) {
        // Station building tags
        contains(FacilityCategories.guestServices) ||
                contains(FacilityCategories.information) ||
                contains(FacilityCategories.tactileMap) ||
                contains(FacilityCategories.service) ||
                contains(FacilityCategories.ticketing) ||
                contains(FacilityCategories.vendingMachine) ||
                contains(FacilityCategories.defibrillator) ||
                contains(FacilityCategories.elevatorConnector) ||
                contains(FacilityCategories.trainPlatform) ||
                contains(FacilityCategories.restroom) ||
                contains(FacilityCategories.mothersRoom) ||
                contains(FacilityCategories.gateEntry) ||
                contains(FacilityCategories.shopping) ||
                contains(FacilityCategories.financialBanks) ||
                contains(FacilityCategories.atm) ||
                contains(FacilityCategories.restaurants)
    } else {
        // General building tags
        contains(FacilityCategories.tactileMap) ||
                contains(FacilityCategories.fareGate) ||
                contains(FacilityCategories.ticketing) ||
                contains(FacilityCategories.vendingMachine) ||
                contains(FacilityCategories.defibrillator) ||
                contains(FacilityCategories.service) ||
                contains(FacilityCategories.information) ||
                contains(FacilityCategories.gateEntry) ||
                contains(FacilityCategories.shopping) ||
                contains(FacilityCategories.restaurants) ||
                contains(FacilityCategories.restroom) ||
                contains(FacilityCategories.mothersRoom) ||
                contains(FacilityCategories.exhibitionHall)
    }
}

/*
 * Holds the category key strings that the label helpers in NearbyLabels match against, and the
 * localized label lists for the nearby menus. Most keys are dot-separated paths, and the helpers
 * test tags with substring contains, so a longer tag such as facility.restroom.x still counts as
 * restroom. Several constants hold the same value under another name, so either spelling matches
 * the same tags. getFacilityLabelMap pairs each key with its label in display order.
 * labelToCategory turns those same labels back into keys.
 */
package landmark

import android.content.Context
import com.bramerel.barrierfree.R

// POI category keys and nearby label helpers.
object FacilityCategories {
    // Station building / general facility categories
    const val facility = "facility"
    const val guestServices = "facility.guest_services"
    const val information = "facility.information"
    const val tactileMap = "facility.tactile_map"
    const val service = "facility.service"
    const val ticketing = "facility.ticketing"
    const val vendingMachine = "facility.vending_machine"
    const val defibrillator = "facility.defibrillator"
    const val elevatorConnector = "facility.connector.elevator"
    const val trainPlatform = "train_platform"
    const val restroom = "facility.restroom"
    const val mothersRoom = "facility.mothersroom"
    const val gateEntry = "facility.gate.entry"
    const val shopping = "shopping"
    /**
     * This is the full path of the bank category; in the main building, toNearbyLabel lists banks
     * together with ATMs under the shops label.
     */
    const val financialBanks = "professional_services.financial_services.banks"
    const val atm = "facility.atm"

    // General building categories
    const val informationAlt = "facility.information"
    /**
     * The main building branches of toNearbyLabel and hasFacilityTag do not check this key, so a
     * facility.gate.fare_gate tag counts there as having no facility tag at all.
     */
    const val fareGate = "facility.gate.fare_gate"
    const val exhibitionHall = "arts_entertainment.exhibition_hall"
    const val tactileMapAlt = "facility.tactile_map"
    const val ticketingAlt = "facility.ticketing"
    const val vendingMachineAlt = "facility.vending_machine"
    const val defibrillatorAlt = "facility.defibrillator"
    const val serviceAlt = "facility.service"

    // Information desk categories
    const val infoGuestServices = "facility.guest_services"
    /**
     * This has the same value as information; informationAlt and infoInformation share it too, so
     * all of them match identical tags.
     */
    const val infoInformation = "facility.information"
    const val guestServicesAlt = "facility.guest_services"

    // Shared categories
    const val restaurants = "restaurants"

    // Top-level POI categories
    const val artsEntertainment = "arts_entertainment"
    const val beautySpas = "beauty_spas"
    const val education = "education"
    const val transport = "transport"
    const val healthMedical = "health_medical"
    const val publicServicesGovernment = "public_services_government"
    const val sportsActivities = "sports_activities"
    const val automotive = "automotive"
    const val localServices = "local_services"
    const val professionalServices = "professional_services"

    // Facility tag groups
    val ALL_FACILITY_TAGS = listOf(
        FacilityCategories.guestServices,
        FacilityCategories.information,
        FacilityCategories.tactileMap,
        FacilityCategories.service,
        FacilityCategories.ticketing,
        FacilityCategories.vendingMachine,
        FacilityCategories.defibrillator,
        FacilityCategories.elevatorConnector
    )

    /**
     * These are the same six keys that the general building branch of toNearbyLabel files under
     * the plain station facilities label.
     */
    val TACTILE_FACILITY_TAGS = listOf(
        FacilityCategories.tactileMap,
        FacilityCategories.fareGate,
        FacilityCategories.ticketing,
        FacilityCategories.vendingMachine,
        FacilityCategories.defibrillator,
        FacilityCategories.service
    )

    /**
     * In general buildings toNearbyLabel gives information its own label, but
     * facility.guest_services contains none of the keys that branch checks, so it falls through to
     * the facilities label.
     */
    val INFO_FACILITY_TAGS = listOf(
        FacilityCategories.guestServices,
        FacilityCategories.information
    )

    // Nearby label lists — require Context for string resources
    fun getNearbyLabels(context: Context) = listOf(
        context.getString(R.string.nearby_station_facilities_station),
        context.getString(R.string.nearby_transport),
        context.getString(R.string.nearby_restrooms),
        context.getString(R.string.nearby_exits_station),
        context.getString(R.string.nearby_shops_station),
        context.getString(R.string.nearby_landmarks)
    )

    /**
     * The strings are resolved through the given context on each call. None of these resource ids
     * is checked by labelToCategory, so it returns facility for them unless a text happens to
     * equal one it does check.
     */
    fun getNearbyOtherLabels(context: Context) = listOf(
        context.getString(R.string.nearby_public_toilets),
        context.getString(R.string.nearby_mtr_accesses),
        context.getString(R.string.nearby_convenience_stores),
        context.getString(R.string.nearby_supermarkets),
        context.getString(R.string.nearby_pharmacies),
        context.getString(R.string.nearby_others)
    )

    // Category → nearby label mapping
    fun getFacilityLabelMap(context: Context, buildingId: String): LinkedHashMap<String, String> {
        // The main building gets five station-worded labels and other buildings get seven general
        // ones. labelToCategory checks the same label and key pairs in reverse, so a change here
        // needs the matching change there.
        return if (BuildingUtils.isMainBuildingId(buildingId)) {
            // linkedMapOf keeps insertion order, so anything built from this map shows the
            // categories in the order written here.
            linkedMapOf(
                facility to context.getString(R.string.nearby_station_facilities_station),
                trainPlatform to context.getString(R.string.nearby_transport),
                restroom to context.getString(R.string.nearby_restrooms),
                gateEntry to context.getString(R.string.nearby_exits_station),
                shopping to context.getString(R.string.nearby_shops_station)
            )
        } else {
            linkedMapOf(
                facility to context.getString(R.string.nearby_station_facilities),
                information to context.getString(R.string.nearby_information),
                gateEntry to context.getString(R.string.nearby_exits),
                shopping to context.getString(R.string.nearby_shops),
                restaurants to context.getString(R.string.nearby_restaurants),
                restroom to context.getString(R.string.nearby_restrooms),
                exhibitionHall to context.getString(R.string.nearby_exhibition_hall)
            )
        }
    }
}

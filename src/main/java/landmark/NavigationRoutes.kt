/*
 * Gathers the route strings for the app's screens and onboarding steps, so every caller uses the
 * same spelling. Segments in braces, such as {poiItems} or {title}, are argument slots that the
 * caller fills in with real values before navigating.
 */
package landmark

object NavigationRoutes {
    // Screen routes
    const val homeRoute = "home"
    const val searchRoute = "search"
    const val helpRoute = "help"
    const val helpDetailRoute = "help_detail/{title}/{isShowBottom}"
    const val browseRoute = "browse/{title}/{building}"
    const val browseBuildingCategoryRoute = "browse_building_category/{building}"
    const val browseNearbyLandmarksRoute = "browse_nearby_landmarks/{title}"
    const val browseScreensRoute = "browse_screes"
    /**
     * poiItems travels as a single path segment, so its value must not contain an unescaped slash.
     */
    const val poiDetailRoute = "poi_detail/{poiItems}"
    const val mapViewRoute = "mapview/{poiItems}/{browserTitle}"
    const val navigationRoute = "navigation/{poiItems}"
    const val routePreviewRoute = "route_preview/{poiItems}"

    // Onboarding routes
    const val onBoardingRoute = "on_boarding"
    const val onBoardingWelcomeRoute = "on_boarding_welcome"
    const val onBoardingFindRoute = "on_boarding_find"
    const val onBoardingDestinationRoute = "on_boarding_destination"
    const val onBoardingSoundRoute = "on_boarding_sound"
    const val onBoardingSoundSearchRoute = "on_boarding_sound_search"
    const val onBoardingSoundBeaconRoute = "on_boarding_sound_beacon"
    const val onBoardingSoundCorrectRoute = "on_boarding_sound_correct"
    const val onBoardingAroundRoute = "on_boarding_around"
}

/*
 * Each wrapper takes its back-stack entry from currentBackStackEntry, rebuilds objects from the
 * route with poiItemArgument or buildingArgument, and hands the inner screen lambdas that navigate
 * or pop. Outgoing routes are built with toRouteArgument, the encoding side of those decoders. An
 * object therefore leaves one screen as an escaped Gson string and is parsed back by the next.
 * Missing arguments never throw here: strings fall back to empty, objects to default instances and
 * booleans to false.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.gson.Gson
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.BrowseScreenRoute
import com.bramerel.barrierfree.page.ui.navigateToMapView
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo

/*
 * The screens as the navigation graph (HomeNav) calls them: each reads its route arguments and
 * wires the screen's callbacks to the NavController. Objects travel in routes as URI-encoded JSON.
 */

/**
 * The back-stack entry of the destination being composed: NavHost provides it as the
 * ViewModelStoreOwner of its content.
 */
@Composable
internal fun currentBackStackEntry(): NavBackStackEntry =
    LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * Uri.encode escapes characters such as slash, braces and quotes in the JSON so the whole object
 * fits in one route segment.
 */
internal fun PoiItem.toRouteArgument(): String = Uri.encode(Gson().toJson(this))

internal fun IndoorBuildingInfo.toRouteArgument(): String = Uri.encode(Gson().toJson(this))

/**
 * Reads the "poiItems" argument; a missing argument or bundle gives PoiItem(), which MapViewScreen
 * treats as no POI.
 */
internal fun NavBackStackEntry.poiItemArgument(): PoiItem =
    arguments?.getString("poiItems")?.let { Gson().fromJson(it, PoiItem::class.java) } ?: PoiItem()

/**
 * Same fallback for the "building" argument: a default IndoorBuildingInfo instead of null.
 */
private fun NavBackStackEntry.buildingArgument(): IndoorBuildingInfo =
    arguments?.getString("building")?.let { Gson().fromJson(it, IndoorBuildingInfo::class.java) }
        ?: IndoorBuildingInfo()

/**
 * Both browse screens open POI details through this route.
 */
private fun NavController.toPoiDetail(poiItem: PoiItem) {
    navigate("poi_detail/${poiItem.toRouteArgument()}")
}

@Composable
fun BrowseScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    val entry = currentBackStackEntry()
    BrowseScreen(
        mainActivityViewModel,
        entry.arguments?.getString("title").orEmpty(),
        entry.buildingArgument(),
        back = { navController.navigateUp() },
        next = { navController.toPoiDetail(it) },
        bottomBarSelectIndex = { navigateToMapView(it, navController) }
    )
}

@Composable
fun BrowseNearbyLandmarksScreen(
    context: Context,
    mainActivityViewModel: MainActivityViewModel,
    navController: NavController
) {
    val entry = currentBackStackEntry()
    // The category route carries the value given to toCategory, encoded by the matching
    // toRouteArgument overload.
    BrowseNearbyLandmarksScreen(
        mainActivityViewModel,
        entry.arguments?.getString("title").orEmpty(),
        back = { navController.navigateUp() },
        toCategory = { navController.navigate("browse_building_category/${it.toRouteArgument()}") },
        toPoiDetail = { navController.toPoiDetail(it) },
        bottomBarSelectIndex = { navigateToMapView(it, navController) }
    )
}

@Composable
fun BrowseBuildingCategoryScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    // BrowseScreenRoute yields a function of the entry, applied here to the destination being
    // composed.
    BrowseScreenRoute(mainActivityViewModel, navController)(currentBackStackEntry())
}

@Composable
fun PoiDetailScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    // The same POI goes into the route preview and, through the bottom bar, into the map view.
    val poiItem = currentBackStackEntry().poiItemArgument()
    PoiDetailScreen(
        mainActivityViewModel,
        poiItem,
        back = { navController.navigateUp() },
        next = { navController.navigate("route_preview/${it.toRouteArgument()}") },
        bottomBarSelectIndex = { navigateToMapView(it, navController, poiItem) }
    )
}

@Composable
fun MapViewScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    val entry = currentBackStackEntry()
    // A default PoiItem stands for "no POI": the map then centres on the building or the user.
    val poiItem = entry.poiItemArgument().takeIf { it != PoiItem() }
    // navigateToMapView writes the literal "null" when there is no title.
    val browserTitle = entry.arguments?.getString("browserTitle")?.takeIf { it != "null" }.orEmpty()
    // An absent POI is passed back to navigateToMapView as PoiItem(), so the next map route keeps
    // the same no-POI value.
    Mapview(
        mainActivityViewModel,
        poiItem,
        browserTitle,
        back = { navController.navigateUp() },
        bottomBarSelectIndex = { navigateToMapView(it, navController, poiItem ?: PoiItem(), browserTitle) }
    )
}

@Composable
fun SearchScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    SearchPage(
        mainActivityViewModel,
        routeListener = { navController.navigate(it) },
        backListener = { navController.navigateUp() }
    )
}

@Composable
fun NavigationScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    val poiItem = currentBackStackEntry().poiItemArgument()
    // backHome pops every destination above "home" and keeps home itself; popBackStack returns
    // false and pops nothing if home is not on the stack.
    NaviScreen(
        mainActivityViewModel,
        poiItem,
        // The navigation bottom bar acts within the screen (step status, map toggle).
        selectIndex = {},
        back = { navController.navigateUp() },
        backHome = { navController.popBackStack("home", inclusive = false) }
    )
}

@Composable
fun HelpScreen(navController: NavController) {
    // The title is URI-encoded so any slash stays in one segment, and the trailing false fills
    // isShowBottom.
    HelpScreen(
        back = { navController.navigateUp() },
        select = { title -> navController.navigate("help_detail/${Uri.encode(title)}/false") }
    )
}

@Composable
fun HelpDetailScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    val entry = currentBackStackEntry()
    // Bundle.getBoolean gives false for a missing key, and ?: false covers a null bundle.
    HelpDetailScreen(
        title = entry.arguments?.getString("title").orEmpty(),
        back = { navController.navigateUp() },
        isShowBottom = entry.arguments?.getBoolean("isShowBottom") ?: false,
        mainActivityViewModel = mainActivityViewModel,
        bottomBarSelectIndex = { navigateToMapView(it, navController) }
    )
}

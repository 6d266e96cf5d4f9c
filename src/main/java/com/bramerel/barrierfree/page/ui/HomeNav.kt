/*
 * Builds the app's Compose navigation and ties it to the activity lifecycle. It first reads a
 * stored onboarding flag from DataStore, then creates a NavHost whose start destination depends on
 * that flag, with nested onboarding and browse graphs beside routes that carry POI data as path
 * arguments. While composed, HomeNav observes the lifecycle: on create it starts positioning and
 * registers a listener that reports each destination's route to the view model, and on destroy it
 * stops positioning and removes that listener. navigateToMapView serializes a PoiItem with Gson,
 * URI-encodes it into the map route, or goes back when the map is already showing.
 */
package com.bramerel.barrierfree.page.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.navigation
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.screen.BrowseBuildingCategoryScreen
import com.bramerel.barrierfree.page.ui.screen.BrowseNearbyLandmarksScreen
import com.bramerel.barrierfree.page.ui.screen.BrowseScreen
import com.bramerel.barrierfree.page.ui.screen.HelpDetailScreen
import com.bramerel.barrierfree.page.ui.screen.HelpScreen
import com.bramerel.barrierfree.page.ui.screen.HomeScreen
import com.bramerel.barrierfree.page.ui.screen.MapViewScreen
import com.bramerel.barrierfree.page.ui.screen.NavigationScreen
import com.bramerel.barrierfree.page.ui.screen.PoiDetailScreen
import com.bramerel.barrierfree.page.ui.screen.RoutePreviewScreen
import com.bramerel.barrierfree.page.ui.screen.SearchScreen
import com.bramerel.barrierfree.page.utils.logV
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import landmark.PreferenceKeys
import landmark.dataStore

// 读取
private suspend fun Context.isOnBoarding(): Boolean {
    // A missing key maps to false, so on a fresh install this returns false and HomeNav starts at
    // the onboarding graph.
    val isOnBoarding: Flow<Boolean> = dataStore
        .data.map { preferences ->
            preferences[PreferenceKeys.IS_ON_BOARDING_KEY] ?: false
        }
    // first() suspends until DataStore has loaded and takes only the current value, so this is a
    // one-shot read rather than an ongoing observation.
    return isOnBoarding.first()
}

// 写入
internal suspend fun Context.setOnBoarding(boolean: Boolean) {
    // edit suspends until the new value is persisted, so a caller that awaits this and then reads
    // isOnBoarding sees the written value.
    dataStore
        .edit { it[PreferenceKeys.IS_ON_BOARDING_KEY] = boolean }
}


@Composable
fun HomeNav(
    mainActivityViewModel: MainActivityViewModel,
    finishActivity: () -> Unit
) {
    val context = LocalContext.current
    val navControllers = rememberNavController()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the same listener instance is added at ON_CREATE and removed at ON_DESTROY; a
    // new instance per recomposition could not be removed. A destination without a route is
    // reported as an empty string.
    val onDestinationChangedListener = remember {
        // 监听页面变化
        NavController.OnDestinationChangedListener { _, destination, _ ->
            mainActivityViewModel.setInstructionText(destination.route.orEmpty())
        }
    }
    // Null means the stored flag has not been read yet; the NavHost is not built until it is, so
    // the start destination always comes from storage rather than a default.
    var isOnBoarding by remember {
        mutableStateOf<Boolean?>(null)
    }
    val scope = rememberCoroutineScope()
    // Keyed on the lifecycle owner, so if the owner changes the observer is detached from the old
    // lifecycle and attached to the new one.
    DisposableEffect(lifecycleOwner) {
        // The lambda's own lifecycleOwner parameter shadows the outer one; it is the owner whose
        // event is being delivered.
        val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { lifecycleOwner, event ->
            // 将lifecycle的状态赋值给vm内全局变量
            mainActivityViewModel.setLifecycleEvent(event)
            if (event == Lifecycle.Event.ON_CREATE) { // 在oncreate的时候开启定位
                "初始化定位提供者".logV()
                // The positioning client is set up before location updates are started, keeping
                // that order on every ON_CREATE.
                mainActivityViewModel.getPositioningProvider().initPositioningClient(lifecycleOwner, context)
                mainActivityViewModel.startLocationUpdates()
                navControllers.addOnDestinationChangedListener(onDestinationChangedListener)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                "清理定位提供者".logV()
                mainActivityViewModel.getPositioningProvider().stop()
                navControllers.removeOnDestinationChangedListener(onDestinationChangedListener)
            }
        }
        // A newly added observer is brought up to the current state, so it still receives
        // ON_CREATE even when HomeNav is composed after the activity was created.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Detaches the observer when HomeNav leaves composition, so later lifecycle events no
        // longer reach this composition's callbacks.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    // The effect runs once while the flag is unknown; assigning the result recomposes into the
    // else branch, and nothing is drawn in the meantime.
    if (isOnBoarding == null) {
        LaunchedEffect(Unit, block = {
            isOnBoarding = context.isOnBoarding()
        })
    } else {
        // Example: a stored true starts at Home; false or an absent key starts at the OnBoarding
        // graph, which opens on its welcome screen.
        NavHost(
            navController = navControllers,
            startDestination = if (isOnBoarding == true) Home else OnBoarding
        ) {
            // OnBoarding
            onBoarding(scope, finishActivity, navControllers)
            // Browse
            browseScrees(navControllers, mainActivityViewModel)

            composable(Home) {
                HomeScreen(mainActivityViewModel, navControllers, finishActivity, context)
            }
            composable(
                route = MapViewDestination,
                arguments = listOf(
                    navArgument("poiItems") {
                        // poiItems is a required string; navigateToMapView fills it with
                        // URI-encoded JSON.
                        type = NavType.StringType
                    },
                    // navigateToMapView writes "null" when there is no title, which the
                    // string type reads back as a null value.
                    navArgument("browserTitle") { type = NavType.StringType; nullable = true }
                )
            ) {
                MapViewScreen(mainActivityViewModel, navControllers)
            }
            composable(Search) {
                SearchScreen(mainActivityViewModel, navControllers)
            }
            // The route template is built inline here, so callers must append exactly one encoded
            // segment after "route_preview/".
            composable(
                route = "$RoutePreview/{poiItems}",
                arguments = listOf(
                    navArgument("poiItems") {
                        type = NavType.StringType
                    }
                )
            ) {
                RoutePreviewScreen(mainActivityViewModel, navControllers)
            }
            composable(
                route = "$Navigation/{poiItems}",
                arguments = listOf(
                    navArgument("poiItems") {
                        type = NavType.StringType
                    }
                )
            ) {
                NavigationScreen(mainActivityViewModel, navControllers)
            }
            // PoiDetailDestination is also compared against the current route in
            // navigateToMapView, so both stay in step through the shared constant.
            composable(
                route = PoiDetailDestination,
                arguments = listOf(
                    navArgument("poiItems"){ type = NavType.StringType }
                )
            ) {
                PoiDetailScreen(mainActivityViewModel, navControllers)
            }
            composable(Help) {
                HelpScreen(navControllers)
            }
            // isShowBottom is parsed as a boolean, so callers must put "true" or "false" in that
            // path segment.
            composable(
                route = "$HelpDetail/{title}/{isShowBottom}",
                arguments = listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("isShowBottom") { type = NavType.BoolType }
                )
            ) {
                HelpDetailScreen(mainActivityViewModel, navControllers)
            }
        }
    }
}


/**
 * OnBoarding Graph
 */
private const val OnBoarding = "on_boarding"
/**
 * Each name extends its parent's, for example OnBoardingSoundBeacon is "on_boarding_sound_beacon".
 */
private const val OnBoardingWelcome = "${OnBoarding}_welcome"
private const val OnBoardingSound = "${OnBoarding}_sound"
private const val OnBoardingSoundBeacon = "${OnBoardingSound}_beacon"
private const val OnBoardingSoundSearch = "${OnBoardingSound}_search"
private const val OnBoardingSoundCorrect = "${OnBoardingSound}_correct"
private const val OnBoardingAround = "${OnBoarding}_around"
private const val OnBoardingDestination = "${OnBoarding}_destination"
private const val OnBoardingFind = "${OnBoarding}_find"

/**
 * Registers the onboarding steps as a nested graph routed at OnBoarding, so the NavHost can use
 * the graph itself as its start destination. Every step gets the same NavController to move
 * between steps, and only the final find step receives the coroutine scope.
 */
fun NavGraphBuilder.onBoarding(
    scope: CoroutineScope,
    finishActivity: () -> Unit,
    navController: NavController
) {
    navigation(
        startDestination = OnBoardingWelcome,
        route = OnBoarding
    ) {
        composable(OnBoardingWelcome) {
            OnBoardingWelcomeScreen(navController, finishActivity)
        }
        composable(OnBoardingSound) {
            OnBoardingSoundScreen(navController)
        }
        composable(OnBoardingAround) {
            OnBoardingAroundScreen(navController)
        }
        composable(OnBoardingDestination) {
            OnBoardingDestinationScreen(navController)
        }
        composable(OnBoardingSoundBeacon) {
            OnBoardingSoundBeaconScreen(navController)
        }
        composable(OnBoardingSoundSearch) {
            OnBoardingSoundSearchScreen(navController)
        }
        composable(OnBoardingSoundCorrect) {
            OnBoardingSoundCorrectScreen(navController)
        }
        composable(OnBoardingFind) {
            OnBoardingFindScreen(navController, scope)
        }
    }
}

/**
 * Browse Graph
 */
private const val Browse = "browse"
/**
 * This constant shares its name with the imported BrowseScreen composable; the call with arguments
 * inside the graph resolves to the composable.
 */
private const val BrowseScreen = "browse_screes"
/**
 * Must match the template of the first composable in browseScrees exactly, because it names that
 * destination as the graph's start.
 */
private const val BrowseDetails =  "$Browse/{title}/{building}"
private const val BrowseNearbyLandmarks = "browse_nearby_landmarks"
private const val BrowseBuildingCategory = "browse_building_category"
private const val Home = "home"
private const val MapView = "mapview"
/**
 * Example: "mapview/{poiItems}/{browserTitle}"; this template, not a filled-in path, is what
 * currentDestination.route returns for the map.
 */
private const val MapViewDestination = "$MapView/{poiItems}/{browserTitle}"
private const val Search = "search"
private const val RoutePreview = "route_preview"
private const val Navigation = "navigation"
private const val PoiDetail = "poi_detail"
private const val PoiDetailDestination = "$PoiDetail/{poiItems}"
private const val Help = "help"
private const val HelpDetail = "help_detail"

fun NavGraphBuilder.browseScrees(
    navControllers: NavController,
    mainActivityViewModel: MainActivityViewModel,
) {
    // The Context is taken from the NavController once, while the graph is built, and handed to
    // the nearby-landmarks screen.
    val context = navControllers.context
    navigation(
        startDestination = BrowseDetails,
        route = BrowseScreen
    ) {
        composable(
            route = "$Browse/{title}/{building}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                },
                navArgument("building") {
                    type = NavType.StringType
                }
            )
        ) {
            BrowseScreen(mainActivityViewModel, navControllers)
        }
        composable(
            route = "$BrowseNearbyLandmarks/{title}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                },
            )
        ) {
            BrowseNearbyLandmarksScreen(context, mainActivityViewModel, navControllers)
        }
        composable(
            route = "$BrowseBuildingCategory/{building}",
            arguments = listOf(
                navArgument("building") {
                    type = NavType.StringType
                },
            )
        ) {
            BrowseBuildingCategoryScreen(mainActivityViewModel, navControllers)
        }
    }
}

/**
 * Only index 2 navigates; every other index does nothing.
 */
fun navigateToMapView(index: Int, navControllers: NavController, poiItem: PoiItem = PoiItem(), browserTitle: String? = null) {
    when(index) {
        2 -> {
            // The JSON is URI-encoded so characters such as "/" become escapes like "%2F" and
            // cannot split the route into extra segments.
            val poi = Uri.encode(Gson().toJson(poiItem))
            val currentRoute = navControllers.currentDestination?.route
            // Blank titles collapse to null, which is interpolated as the text "null"; for
            // example, a title of "  " yields "mapview/<poi>/null".
            val bt = if (browserTitle.isNullOrBlank()) null else browserTitle
            // From the POI detail screen a new map entry is pushed with this POI.
            if (currentRoute == PoiDetailDestination) {
                navControllers.navigate("$MapView/$poi/$bt")
            } else if (navControllers.currentDestination?.route == MapViewDestination) {
                // When the map is already current, this pops back to the previous entry instead of
                // pushing another map, and the given POI is not used.
                navControllers.navigateUp()
            } else {
                // Any other current route, or none, also pushes a new map entry.
                navControllers.navigate("$MapView/$poi/$bt")
            }
        }
        else -> {}
    }
}

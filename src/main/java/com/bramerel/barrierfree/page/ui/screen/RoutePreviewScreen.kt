/*
 * The preferred route type lives in DataStore: setDefaultRouteType writes it, and
 * RoutePreviewScreen collects the stored preferences into selectedIndex. Every change of
 * selectedIndex restarts a planning effect. That effect sends the POI's building, floor and
 * coordinates to the view model as a walking or wheelchair request. The view model's route
 * LiveData then drives the screen: the spinner, the instruction list from the first path, the
 * error tip and whether Start is enabled. Leaving through the top bar or the system back button
 * clears that result before navigating up.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.data.UiState
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.FromToTopBar
import com.bramerel.barrierfree.page.ui.common.Loading
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint
import landmark.PreferenceKeys
import landmark.dataStore

/**
 * Stores the preferred route type: 0 walking, 1 wheelchair.
 */
suspend fun setDefaultRouteType(context: Context, type: Int) {
    // edit applies the change as one transaction, and collectors of dataStore.data, such as the
    // one in RoutePreviewScreen, then receive the new value.
    context.dataStore.edit { it[PreferenceKeys.DEFAULT_ROUTE_TYPE_KEY] = type }
}

/**
 * Plans a route from the user's position to the POI in the route argument, walking or by
 * wheelchair (the stored default, switched with the toggle), and lists its steps. Start opens the
 * turn-by-turn navigation; a failed plan shows the "no route" tip.
 */
@Composable
fun RoutePreviewScreen(mainActivityViewModel: MainActivityViewModel, navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val entry = currentBackStackEntry()
    // Keyed on the entry so the JSON argument is parsed once per destination; a missing argument
    // yields a default PoiItem rather than null.
    val poiItem = remember(entry) { entry.poiItemArgument() }
    // 0 walking, 1 wheelchair; follows the stored default.
    val selectedIndex = remember { mutableStateOf(0) }
    // The UiState() initial value keeps routeResult non-null before the LiveData has emitted.
    val routeResult by mainActivityViewModel.getRouteResult().observeAsState(UiState())

    // Runs once for the screen's lifetime; collect keeps suspending, so every later change to the
    // stored preferences reaches selectedIndex.
    LaunchedEffect(Unit) {
        context.dataStore.data.collect(DefaultRouteTypeCollector { selectedIndex.value = it })
    }
    // Each route type asks for its own plan.
    LaunchedEffect(selectedIndex.value) {
        // The effect first runs with index 0, so a stored wheelchair default first requests a foot
        // route, then the effect restarts with 1 and requests again.
        val destination = RoutePlanningPoint()
        destination.buildingId = poiItem.buildingId
        destination.floor = poiItem.floor
        destination.lat = poiItem.latLng.latitude
        destination.lon = poiItem.latLng.longitude
        mainActivityViewModel.planRoute(
            context, destination, if (selectedIndex.value == 1) "wheelchair" else "foot"
        )
    }

    // Shared by the top bar and BackButtonHandler, so both exits clear the route result held by
    // the view model before leaving.
    val back: () -> Unit = {
        mainActivityViewModel.clearRouteResult()
        navController.navigateUp()
    }
    // Only the first path is shown; missing data, no paths or null instructions all give an empty
    // list.
    val instructions = routeResult.data?.paths?.firstOrNull()?.instructions
        ?.let { mainActivityViewModel.localizeInstructions(it, context) }
        .orEmpty()

    Scaffold(
        topBar = {
            Column(verticalArrangement = Arrangement.Top) {
                FromToTopBar(mainActivityViewModel, poiItem, back = back)
                // The toggle action gets true when wheelchair is currently selected and false when
                // walking is.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 8.dp)) {
                    // One tap switches between walking and wheelchair.
                    Box(
                        modifier = Modifier
                            .clickable { ToggleRouteType(scope, selectedIndex, context)(selectedIndex.value != 0) }
                            .semantics(mergeDescendants = true, properties = RouteToggleDescription(context, selectedIndex))
                    ) {
                        RouteModeToggle(context, selectedIndex)()
                    }
                }
                // throwError is passed straight through as the no-result flag.
                TopBarInternetState(isShowNoResult = routeResult.throwError)
            }
        },
        bottomBar = {
            BottomTextButton(
                text = stringResource(R.string.start_navigation),
                modifier = Modifier.padding(vertical = 25.dp),
                isEnable = routeResult.data != null,
                click = StartNavigationAction({ poi ->
                    navController.navigate("navigation/${poi.toRouteArgument()}")
                }, poiItem)
            )
        }
    ) { padding ->
        if (routeResult.isLoading) {
            // While loading, the spinner replaces the instruction list entirely.
            Loading()
        } else {
            LazyColumn(modifier = Modifier.padding(padding)) {
                // InstructionListContent returns a builder that is applied to this LazyListScope.
                InstructionListContent(instructions)(this)
            }
        }
    }

    BackButtonHandler(back)
}

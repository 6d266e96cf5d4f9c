/*
 * Reads the location and the building from the view model's main state and picks indoor mode only
 * when both are usable. It turns the resulting label list into route strings for the
 * NavController. Labels are URL-encoded into the path, and the landmarks row is recognised only by
 * text equality. The file-level opt-in covers the experimental Material 3 top app bar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.NormalBottomBar
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.ui.navigateToMapView
import com.bramerel.barrierfree.page.utils.getBuildingName
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import landmark.CategoryConstant
import landmark.FacilityCategories

/**
 * The module's hub. Inside a building it lists that building's categories, outdoors the outdoor
 * ones, and both end with the nearby landmarks; a search button opens the search page, and the
 * bottom bar speaks the current location or what is around, or opens the map. Back closes the
 * module.
 */
@Composable
fun HomeScreen(
    mainActivityViewModel: MainActivityViewModel,
    navController: NavController,
    finishActivity: () -> Unit,
    context: Context
) {
    // Reading through by delegates subscribes this composable to both states, so a change to
    // either recomposes the screen and rebuilds the labels.
    val indoorLocation by mainActivityViewModel.getMainState().indoorLocation
    val indoorBuildingInfo by mainActivityViewModel.getMainState().indoorBuildingInfo
    val building = indoorBuildingInfo
    // isFloorEmpty() == false is false both for a null location and for an empty floor. Either
    // case, or null building info, gives the outdoor list.
    val isIndoor = indoorLocation?.isFloorEmpty() == false && building != null

    // This label is resolved through context so plain code can compare it. The click handler tells
    // the landmarks row apart only by equality with this text, so a category with the same name
    // would also open the landmarks page.
    val landmarksLabel = context.getString(R.string.nearby_landmarks)
    val labels = if (isIndoor) {
        // building!! cannot throw here, because isIndoor already requires a non-null building.
        // Category names follow the map's value order, and the landmarks row is always last.
        CategoryConstant.getCategoryMap(context, building!!.buildingId).values.toList() + landmarksLabel
    } else {
        FacilityCategories.getNearbyOtherLabels(context) + landmarksLabel
    }

    // Speech that ends clears the bottom bar's selection.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the listener is set up once each time the screen enters composition,
        // not on every recomposition.
        mainActivityViewModel.setupTtsListener()
    }

    Scaffold(
        topBar = {
            Column(verticalArrangement = Arrangement.Top) {
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = if (isIndoor) building.getBuildingName() else stringResource(R.string.sdk_name),
                            modifier = Modifier.semantics { heading() },
                            style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary)
                        )
                    },
                    navigationIcon = { TopBarBackIcon(onBack = finishActivity) },
                    actions = {
                        IconButton(
                            onClick = { navController.navigate("help") },
                            content = HomeScreenComposables.helpIcon
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colors.primary
                    )
                )
                TopBarInternetState()
            }
        },
        bottomBar = {
            NormalBottomBar(mainActivityViewModel, selectIndex = { navigateToMapView(it, navController) })
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding), verticalArrangement = Arrangement.Top) {
            BottomTextButton(
                text = stringResource(R.string.search),
                modifier = Modifier.padding(vertical = 16.dp),
                click = { navController.navigate("search") }
            )
            CategoryButton(labels) { label ->
                if (label == landmarksLabel) {
                    // Uri.encode also escapes slashes and spaces, so a label like "Food / Drink"
                    // stays one path segment.
                    navController.navigate("browse_nearby_landmarks/${Uri.encode(label)}")
                } else {
                    // Outdoors a default IndoorBuildingInfo is used instead, so the browse route
                    // always gets its building segment.
                    val buildingArgument = (if (isIndoor) building!! else IndoorBuildingInfo()).toRouteArgument()
                    navController.navigate("browse/${Uri.encode(label)}/$buildingArgument")
                }
            }
        }
    }

    // Back presses call the same finishActivity as the top bar's arrow.
    BackButtonHandler(finishActivity)
}

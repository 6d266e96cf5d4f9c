/*
 * Shows the building category screen for one back-stack entry. It reads the building from the
 * entry's "building" argument, which holds JSON, and turns it into an IndoorBuildingInfo. The
 * screen gets callbacks for navigating up, opening a category route and opening the map view.
 */
package com.bramerel.barrierfree.page.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.gson.Gson
import com.bramerel.barrierfree.page.ui.screen.BrowseBuildingCategoryScreen
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo

class BrowseScreenRoute(
    private val mainActivityViewModel: MainActivityViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // If the argument is missing, a default IndoorBuildingInfo is used instead of null.
        val indoorBuildingInfo =
            navBackStackEntry.arguments?.getString("building")
                ?.let { Gson().fromJson(it, IndoorBuildingInfo::class.java) }
                ?: IndoorBuildingInfo()

        BrowseBuildingCategoryScreen(
            mainActivityViewModel,
            indoorBuildingInfo,
            NavigateUpAction(navController),
            { category: String, indoorBuildingInfo: IndoorBuildingInfo ->
                val poiBrowseInfoEncode = Uri.encode(Gson().toJson(indoorBuildingInfo))
                navController.navigate("browse/$category/$poiBrowseInfoEncode")
            }) {
            // The trailing lambda passes its argument on to navigateToMapView, titled with the
            // building's nameDefault.
            navigateToMapView(
                it,
                navController,
                browserTitle = indoorBuildingInfo.nameDefault,
            )
        }
    }
}

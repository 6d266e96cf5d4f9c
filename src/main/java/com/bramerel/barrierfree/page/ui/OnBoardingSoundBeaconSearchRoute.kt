/*
 * Wires the OnBoardingSoundBeaconSearch screen into navigation. Back moves up one entry, and next
 * pushes on_boarding_sound_correct, one of the routes the find step's get-start later pops.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.OnBoardingSoundBeaconSearch

class OnBoardingSoundBeaconSearchRoute(val navController: NavController) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        OnBoardingSoundBeaconSearch(
            onBack = {
                navController.navigateUp()
            },
            onNext = {
                navController.navigate("on_boarding_sound_correct")
            }
        )
    }
}

/*
 * Shows the "around" on-boarding step, which comes after the sound step. Its first callback
 * navigates up, and its second pushes on_boarding_destination.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.OnBoardingAround

class OnBoardingAroundRoute(
    private val navController: NavController
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        OnBoardingAround({ navController.navigateUp() }) {
            navController.navigate("on_boarding_destination")
        }
    }
}

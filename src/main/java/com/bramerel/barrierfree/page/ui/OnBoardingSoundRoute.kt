/*
 * Shows the sound on-boarding step, which is reached from welcome. Its first callback navigates
 * up, and its second pushes on_boarding_around.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.OnBoardingSound

class OnBoardingSoundRoute(
    private val navController: NavController
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        OnBoardingSound({ navController.navigateUp() }) {
            navController.navigate("on_boarding_around")
        }
    }
}

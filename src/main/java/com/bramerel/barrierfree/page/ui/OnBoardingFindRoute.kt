/*
 * Wires the OnBoardingFind screen into navigation. Back moves up one entry. Get-start opens home,
 * clears the onboarding entries, then launches setOnBoarding with the screen's isNotShow flag on
 * the given scope without waiting for it.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.OnBoardingFind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingFindRoute(val navController: NavController, val scope: CoroutineScope) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        OnBoardingFind(
            onBack = {
                navController.navigateUp()
            },
            onGetStart = { isNotShow ->
                // Go home and remove every onboarding screen from the back stack
                navController.navigate("home") {
                    // Drops any earlier home entry and everything above it, leaving one fresh
                    // home.
                    popUpTo("home") {
                        inclusive = true
                    }
                    // These pops run while the options are built, before home is pushed. Each
                    // removes its route and all entries above it, and a route already gone does
                    // nothing.
                    navController.popBackStack("on_boarding_welcome", inclusive = true)
                    navController.popBackStack("on_boarding_sound", inclusive = true)
                    navController.popBackStack("on_boarding_around", inclusive = true)
                    navController.popBackStack("on_boarding_destination", inclusive = true)
                    navController.popBackStack("on_boarding_sound_beacon", inclusive = true)
                    navController.popBackStack("on_boarding_sound_search", inclusive = true)
                    navController.popBackStack("on_boarding_sound_correct", inclusive = true)
                    navController.popBackStack("on_boarding_find", inclusive = true)
                }
                scope.launch { navController.context.setOnBoarding(isNotShow) }
            }
        )
    }
}

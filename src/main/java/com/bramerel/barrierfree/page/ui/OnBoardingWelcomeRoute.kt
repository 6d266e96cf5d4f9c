/*
 * Shows the welcome step that starts on-boarding, with three callbacks: go back, start the sound
 * step, or jump straight to home.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.OnBoardingWelcome

class OnBoardingWelcomeRoute(
    private val navController: NavController,
    private val finishActivity: () -> Unit
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        OnBoardingWelcome(
            {
                // popBackStack returns false when nothing could be popped, so the activity is
                // finished instead of being left with an empty host.
                if (!navController.popBackStack()) {
                    finishActivity()
                }
            },
            {
                navController.navigate("on_boarding_sound")
            }, {
                // Leave the on-boarding flow and make "home" the only entry on the back stack
                navController.navigate("home") {
                    // This pop runs at once while the options are built, before navigate happens,
                    // and removes the current entry.
                    navController.popBackStack()
                    popUpTo("home") { inclusive = true }
                }
            })
    }
}

/*
 * Eight composable wrappers, one per onboarding step, each build a route object from their
 * parameters and call it at once with the result of currentBackStackEntry(). The screen's value is
 * whatever that call returns. Only the welcome step receives finishActivity and only the find step
 * a CoroutineScope; the other steps take just the NavController.
 */
package com.bramerel.barrierfree.page.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.bramerel.barrierfree.page.ui.screen.currentBackStackEntry
import kotlinx.coroutines.CoroutineScope

/*
 * The onboarding steps as HomeNav calls them; each runs its *Route with the destination's entry.
 */

@Composable
fun OnBoardingWelcomeScreen(navController: NavController, finishActivity: () -> Unit) =
    OnBoardingWelcomeRoute(navController, finishActivity)(currentBackStackEntry())

@Composable
fun OnBoardingSoundScreen(navController: NavController) =
    OnBoardingSoundRoute(navController)(currentBackStackEntry())

@Composable
fun OnBoardingAroundScreen(navController: NavController) =
    OnBoardingAroundRoute(navController)(currentBackStackEntry())

@Composable
fun OnBoardingDestinationScreen(navController: NavController) =
    OnBoardingDestinationRoute(navController)(currentBackStackEntry())

@Composable
fun OnBoardingSoundBeaconScreen(navController: NavController) =
    OnBoardingSoundBeaconRoute(navController)(currentBackStackEntry())

/**
 * The search and correct screens use route types whose names differ from their own:
 * OnBoardingSoundBeaconSearchRoute here and OnBoardingSoundBeaconCorrectRoute below.
 */
@Composable
fun OnBoardingSoundSearchScreen(navController: NavController) =
    OnBoardingSoundBeaconSearchRoute(navController)(currentBackStackEntry())

@Composable
fun OnBoardingSoundCorrectScreen(navController: NavController) =
    OnBoardingSoundBeaconCorrectRoute(navController)(currentBackStackEntry())

@Composable
fun OnBoardingFindScreen(navController: NavController, scope: CoroutineScope) =
    OnBoardingFindRoute(navController, scope)(currentBackStackEntry())

/*
 * A function object that pushes the on_boarding_sound_search route each time it is invoked, for
 * use as a callback.
 */
package com.bramerel.barrierfree.page.ui

import androidx.navigation.NavController

class OnBoardingSoundSearchAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("on_boarding_sound_search")
    }
}

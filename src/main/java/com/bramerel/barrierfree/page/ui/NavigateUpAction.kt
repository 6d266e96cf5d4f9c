/*
 * A function object that calls navigateUp on the given controller whenever it is invoked.
 */
package com.bramerel.barrierfree.page.ui

import androidx.navigation.NavController

class NavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

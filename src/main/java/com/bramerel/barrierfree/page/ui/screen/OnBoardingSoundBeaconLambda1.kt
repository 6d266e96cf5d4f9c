/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.bramerel.barrierfree.page.ui.screen

internal object OnBoardingSoundBeaconLambda1 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.bramerel.barrierfree.page.ui.screen

internal object OnBoardingWelcomeLambda1 : () -> Unit {
    override fun invoke() {
    }
}

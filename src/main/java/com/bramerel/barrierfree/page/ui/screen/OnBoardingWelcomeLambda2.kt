/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.bramerel.barrierfree.page.ui.screen

internal object OnBoardingWelcomeLambda2 : () -> Unit{
    override fun invoke() {
    }
}

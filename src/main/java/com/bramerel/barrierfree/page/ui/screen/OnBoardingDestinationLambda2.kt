/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.bramerel.barrierfree.page.ui.screen

internal object OnBoardingDestinationLambda2 : () -> Unit{
    override fun invoke() {
    }
}

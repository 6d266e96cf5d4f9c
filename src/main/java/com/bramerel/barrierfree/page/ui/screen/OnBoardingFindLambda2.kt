/*
 * Singleton Boolean callback that ignores its argument and does nothing.
 */
package com.bramerel.barrierfree.page.ui.screen

internal object OnBoardingFindLambda2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}

/*
 * Wraps a Boolean callback as a no-argument one that always passes false.
 */
package com.bramerel.barrierfree.page.ui.screen

internal class OnBoardingFindGetStartFalse(
    private val onGetStart: (Boolean) -> Unit
): () -> Unit{
    override fun invoke() {
        onGetStart(false)
    }
}

/*
 * Waits two seconds, then clears the recalibration speech flag to null.
 */
package com.bramerel.barrierfree.page.viewmodel

import kotlinx.coroutines.delay

internal suspend fun MainActivityViewModel.resetSpeakFlagAfterDelay() {
    delay(2000L)
    getMainState().isSpeakRecalibratedSuccessed.value = null
}

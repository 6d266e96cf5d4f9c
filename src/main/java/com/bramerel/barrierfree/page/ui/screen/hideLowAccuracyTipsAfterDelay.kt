/*
 * Waits five seconds, then hides the low-accuracy tip and sets the focus flag for the current
 * action, logging a marker afterwards.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState
import com.bramerel.barrierfree.page.utils.logE
import kotlinx.coroutines.delay

/**
 * 5s 后隐藏 lowAccuracyTips
 */
internal suspend fun hideLowAccuracyTipsAfterDelay(
    isShowingLowAccuracyTips: MutableState<Boolean>,
    isCurrentActionRequesterFocus: MutableState<Boolean>
) {
    // The calling coroutine must stay active for the full 5000 ms, or neither state is changed.
    delay(5000)
    isShowingLowAccuracyTips.value = false
    isCurrentActionRequesterFocus.value = true
    "播报5".logE()
}

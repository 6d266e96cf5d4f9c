package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState
import com.bramerel.barrierfree.page.utils.logE
import kotlinx.coroutines.delay

/**
 * 5s 后隐藏 exceededRouteTips
 */
internal suspend fun hideExceededRouteTipsAfterDelay(
    isShowingExceededRouteTips: MutableState<Boolean>,
    isCurrentActionRequesterFocus: MutableState<Boolean>
) {
    // If the calling coroutine is cancelled during this wait, neither flag is written and the tip
    // stays visible.
    delay(5000)
    isShowingExceededRouteTips.value = false
    isCurrentActionRequesterFocus.value = true
    "播报4".logE()
}

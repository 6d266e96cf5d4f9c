/*
 * General form of the delayed hiding: whichever flag is passed as isShow is cleared after five
 * seconds, and the current-action focus flag is set.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState
import com.bramerel.barrierfree.page.utils.logE
import kotlinx.coroutines.delay

/**
 * 5s 后隐藏提示
 */
internal suspend fun hideTipsAfterDelay(
    isShow:MutableState<Boolean>,
    isCurrentActionRequesterFocus: MutableState<Boolean>
) {
    delay(5000)
    isShow.value = false
    // Set to true unconditionally, even when isShow was already false.
    isCurrentActionRequesterFocus.value = true
    "播报3".logE()
}

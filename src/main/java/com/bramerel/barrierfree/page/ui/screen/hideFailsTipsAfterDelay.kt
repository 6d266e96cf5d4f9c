/*
 * After a 5000 ms delay, clears the failure-tip flag, sets the current-action focus flag and logs
 * a marker through logE.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState
import com.bramerel.barrierfree.page.utils.logE
import kotlinx.coroutines.delay

internal suspend fun hideFailsTipsAfterDelay(
    isShowingFailsTips: MutableState<Boolean>,
    isCurrentActionRequesterFocus: MutableState<Boolean>
) {
    // Cancellation during this wait leaves both flags unchanged.
    delay(5000)
    isShowingFailsTips.value = false
    isCurrentActionRequesterFocus.value = true
    "播报2".logE()
}

/*
 * Shows the reconnected-internet message only while isShow is true. The message is a CommonTips
 * banner in onSecondaryColor that is given SoundPoolUtils.soundRecoverId, plus an effect that
 * passes the same string to speakAccessibilityOff. When isShow is false nothing is composed, so
 * the banner and the effect leave composition together.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.onSecondaryColor
import com.bramerel.barrierfree.page.utils.SoundPoolUtils
import com.bramerel.barrierfree.page.utils.speakAccessibilityOff

@Composable
fun reconnectedInternetTips(requester: FocusRequester = FocusRequester(), isShow: Boolean = false) {
    val context = LocalContext.current
    if (isShow) {
        CommonTips(
            focusRequester = requester,
            text = stringResource(id = R.string.reconnected_internet_tip),
            color = MaterialTheme.colors.onSecondaryColor,
            soundId = SoundPoolUtils.soundRecoverId
        )
    }
    // Keyed on Unit, the effect runs once each time the tip starts being shown and is not
    // re-run on recomposition.
    if (isShow) {
        // stringResource is composable-only, so the effect's coroutine reads the text through the
        // Context captured above.
        LaunchedEffect(key1 = Unit, block = {
            context.getString(R.string.reconnected_internet_tip)
                .speakAccessibilityOff(context = context)
        })
    }
}

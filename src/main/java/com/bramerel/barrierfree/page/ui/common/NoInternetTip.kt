/*
 * Shows the no-internet message as a CommonTips banner in the theme's error color, and hands the
 * same string resource to speakAccessibilityOff once when it enters composition.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.utils.speakAccessibilityOff

@Composable
fun noInternetTip(
    requester: FocusRequester = FocusRequester()
) {
    val context = LocalContext.current
    CommonTips(
        focusRequester = requester,
        text = stringResource(id = R.string.no_internet_tip),
        color = MaterialTheme.colors.error
    )
    // Inside the effect's coroutine stringResource cannot be called, so the text is read through
    // the Context.
    LaunchedEffect(key1 = Unit, block = {
        context.getString(R.string.no_internet_tip)
            .speakAccessibilityOff(context = context)
    })
}

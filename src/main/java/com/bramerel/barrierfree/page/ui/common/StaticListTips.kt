package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.onSecondaryColor
import com.bramerel.barrierfree.page.utils.speakAccessibilityOff

/**
 * Tip over the static step list: navigation has failed and only the list is shown (false), or
 * navigation works again (true).
 */
@Composable
fun StaticListTips(isEnable: Boolean, focusRequester: FocusRequester = FocusRequester()) {
    val context = LocalContext.current
    val text = stringResource(if (isEnable) R.string.navigation_available else R.string.navigation_not_available)
    val backgroundColor = if (isEnable) MaterialTheme.colors.onSecondaryColor
    else MaterialTheme.colors.error
    CommonTips(focusRequester, text, backgroundColor)
    // Spoken once when the tip appears.
    LaunchedEffect(key1 = Unit, block = {
        text.speakAccessibilityOff(context)
    })
}

/*
 * Shows a tip whose text and background colour depend on isEnable, and passes the same text with
 * the context to speakAccessibilityOff.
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
import com.bramerel.barrierfree.page.utils.speakAccessibilityOff

@Composable
fun LowAccuracyTips(isEnable: Boolean, focusRequester: FocusRequester = FocusRequester()) {
    val context = LocalContext.current
    // True gives re_navi_succeed on onSecondaryColor, and false gives re_navi on the error colour.
    val text = stringResource(if (isEnable) R.string.re_navi_succeed else R.string.re_navi)
    val backgroundColor = if (isEnable) MaterialTheme.colors.onSecondaryColor
    else MaterialTheme.colors.error
    CommonTips(focusRequester, text, backgroundColor)
    // The effect is keyed on Unit, so a later change to isEnable updates the tip on screen but
    // does not send the new text to speakAccessibilityOff.
    LaunchedEffect(key1 = Unit, block = {
        text.speakAccessibilityOff(context)
    })
}

/*
 * Shows whether a route can be navigated: the flag picks both the message and its color, which
 * CommonTips renders with the given focus requester, and the message also goes to
 * speakAccessibilityOff once.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.primaryColor
import com.bramerel.barrierfree.page.utils.speakAccessibilityOff

/**
 * 提示路线是否可导航
 * @param isEnable 是否可导航
 * @param focusRequester 焦点事件
 */
@Composable
fun ExceededRouteTips(
    isEnable: Boolean,
    focusRequester: FocusRequester = FocusRequester()
) {
    val context = LocalContext.current
    val text: String
    val color: Color
    // True gives the can_navi text in the theme's primary color; false gives can_not_navi in the
    // error color.
    if (isEnable) {
        text = stringResource(R.string.can_navi)
    } else {
        text = stringResource(R.string.can_not_navi)
    }
    if (isEnable) {
        color = MaterialTheme.colors.primaryColor
    } else {
        color = MaterialTheme.colors.error
    }

    //辅助提示
    CommonTips(
        focusRequester = focusRequester,
        text = text,
        color = color
    )
    // Keyed on Unit, so this runs only on first composition; a later isEnable change updates the
    // shown text but does not speak again.
    LaunchedEffect(Unit){
        text.speakAccessibilityOff(context)
    }
}

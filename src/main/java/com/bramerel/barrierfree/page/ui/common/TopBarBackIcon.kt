/*
 * Draws the back arrow as an IconButton whose click runs the caller's onBack. The icon's content
 * description comes from the back string, so screen readers announce the button even though it
 * shows no text.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R

/**
 * Back arrow of the top bars. [focusRequester] lets a screen put focus on it when it opens.
 */
@Composable
fun TopBarBackIcon(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onPrimary,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onBack: () -> Unit
) {
    // The focus requester is chained after the caller's modifier. The default requester is
    // remembered inside this composable, and no caller can reach it, so a screen that wants to
    // move focus here must pass its own.
    IconButton(onClick = onBack, modifier = modifier.focusRequester(focusRequester)) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = color
        )
    }
}

/*
 * Shows a full-width tip banner that plays a sound and takes focus when it first enters
 * composition, so it gets noticed right away. The caller chooses the background color, and the
 * text color follows from it.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bramerel.barrierfree.page.ui.theme.onSecondaryColor
import com.bramerel.barrierfree.page.ui.theme.secondaryColor
import com.bramerel.barrierfree.page.utils.SoundPoolUtils

/**
 * Callers that need to move focus elsewhere later should pass their own requester rather than rely
 * on the default.
 */
@Composable
fun CommonTips(
    focusRequester: FocusRequester = FocusRequester(),
    text:String,
    color:Color,
    soundId: Int = SoundPoolUtils.soundWarningId
){
    // Play the tip sound once and move focus to the tip when it first appears
    LaunchedEffect(Unit){
        // Full volume on both channels, priority 0, loop 0 (play once), normal rate.
        SoundPoolUtils.soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
        // Keyed on Unit, so changing text or color later neither replays the sound nor refocuses.
        focusRequester.requestFocus()
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .focusable(),
        color = color
    ) {
        // Text is secondaryColor only when the background equals onSecondaryColor; any other
        // background gets onError.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
            style = MaterialTheme.typography.caption.copy(
                color = if (color == MaterialTheme.colors.onSecondaryColor) MaterialTheme.colors.secondaryColor
                else MaterialTheme.colors.onError,
                textAlign = TextAlign.Center
            ),
        )
    }
}

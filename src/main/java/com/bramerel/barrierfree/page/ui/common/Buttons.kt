/*
 * Draws a full-width text button with 28dp side margins and centered button-style text in
 * onSecondary. Its background is the theme's secondary color when enabled and secondaryVariant
 * when disabled.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun BottomTextButton(
    text: String = "",
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    click: () -> Unit
) {
    // Only the background switches with the enabled state; the text color stays onSecondary in
    // both states.
    val color =
        if (isEnable) MaterialTheme.colors.secondary else MaterialTheme.colors.secondaryVariant

    TextButton(
        onClick = click,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp),
        enabled = isEnable,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = color,
        ),
        contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp)
    ) {
        // A color set in the style takes precedence over the content color the button supplies, so
        // disabling does not dim the text.
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(color = MaterialTheme.colors.onSecondary),
            textAlign = TextAlign.Center
        )
    }
}

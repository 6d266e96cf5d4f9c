/*
 * Renders a screen title as one centred line of large text inside a fixed square box, marked as a
 * heading for accessibility services.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.page.ui.common.SingleLineText

internal class BrowseScreenTitleContent(
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // The box is 200.dp on each side, so the title has at most that width and is centred both
        // ways inside it.
        Box(
            modifier = Modifier.size(200.dp),
            contentAlignment = Alignment.Center
        ) {
            val style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary)
            SingleLineText(
                text = title,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                textAlign = TextAlign.Center,
                style = style
            )
        }
    }
}

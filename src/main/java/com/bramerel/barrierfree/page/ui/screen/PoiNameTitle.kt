/*
 * Shows a point-of-interest name as a single-line, centered heading in the theme's onPrimary
 * color, inside a fixed title area.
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

internal class PoiNameTitle(
    private val poiName: String,
) {

    @Composable
    fun Content() {
        // The fixed 200dp square keeps the title centered in the same area whatever the name's
        // length.
        Box(
            modifier = Modifier.size(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The heading semantics let screen readers navigate to the name, and the h2 style is
            // copied only to swap its color for onPrimary.
            SingleLineText(
                text = poiName,
                modifier = Modifier.semantics { this.heading() },
                style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary),
                textAlign = TextAlign.Center
            )
        }
    }
}

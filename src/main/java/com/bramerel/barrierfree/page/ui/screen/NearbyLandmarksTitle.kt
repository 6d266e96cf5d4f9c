/*
 * Shows the current title string as a single-line, centered heading in a 200 dp square box, and
 * recomposes whenever the shared state changes.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bramerel.barrierfree.page.ui.common.SingleLineText

@Composable
fun NearbyLandmarksTitle(showTitle: MutableState<String>) {
    Box(
        modifier = Modifier.size(200.dp),
        contentAlignment = Alignment.Center
    ) {
        // Reading showTitle.value here subscribes this composable, so a new string set by the
        // caller redraws the title.
        SingleLineText(
            text = showTitle.value, modifier = Modifier.semantics {
                // Heading semantics let screen readers jump to the title.
                heading()
            }, style = MaterialTheme.typography.h2.copy(
                color = MaterialTheme.colors.onPrimary
            ), textAlign = TextAlign.Center
        )
    }
}

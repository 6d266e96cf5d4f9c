/*
 * Holds the help screen's title and empty-content slots as composable lambdas stored in one
 * object, so callers can pass the same instances on each recomposition instead of creating new
 * lambdas.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R

/**
 * Shared instances of the help screen's composable lambdas that capture nothing.
 */
object HelpScreenComposables {
    /**
     * Draws the localized help label centred in a 200 dp square, using the h2 style recoloured to
     * the theme's onPrimary colour.
     */
    @JvmField
    var helpTitle: @Composable () -> Unit = {
        Box(Modifier.size(200.dp), contentAlignment = Alignment.Center) {
            val helpText = stringResource(R.string.help)
            // Applies the shared HelpHeadingSemantics object, so the title is exposed to
            // accessibility services as a heading.
            Text(
                modifier = Modifier.semantics(properties = HelpHeadingSemantics),
                text = helpText,
                style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Emits no UI at all.
     */
    @JvmField
    var emptyContent: @Composable () -> Unit = {}
}

/*
 * Renders one category name as single-line body1 text; copy keeps body1's font settings and only
 * replaces the color with the theme's onBackground.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.bramerel.barrierfree.page.ui.common.SingleLineText

internal class CategoryLabel(private val category: String) {
    @Composable
    operator fun invoke() {
        SingleLineText(
            text = category,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onBackground
            )
        )
    }
}

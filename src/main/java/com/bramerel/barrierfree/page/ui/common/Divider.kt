/*
 * Wraps the Material Divider so screens get the theme's divider color and a 1.5 dp default
 * thickness, passing every argument straight through.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.bramerel.barrierfree.page.ui.theme.dividerColor

/**
 * 自定宽度画线
 */
@Composable
fun DividerItem(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.dividerColor,
    thickness: Dp = Dp(1.5f),
    startIndent: Dp = Dp.Hairline,
) {
    // Dp.Hairline is zero width, so by default the line starts at the left edge with no indent.
    Divider(
        modifier = modifier, color = color,
        thickness = thickness,
        startIndent = startIndent
    )
}

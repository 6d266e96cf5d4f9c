package com.bramerel.barrierfree.page.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * Material theme of the module: colours and typography from AppTheme (BFConfig's theme over the
 * built-in defaults).
 */
@Composable
fun BarrierFreeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) AppTheme.darkColors() else AppTheme.lightColors(),
        typography = AppTheme.typography(),
        content = content
    )
}

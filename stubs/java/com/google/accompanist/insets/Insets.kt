/*
 * Stand-in for com.google.accompanist:accompanist-insets, which the registry does not serve.
 * Only the members the app calls, on top of Compose foundation's window insets: ProvideWindowInsets
 * just shows its content (foundation's insets need no provider), statusBarsHeight sizes to the
 * status bar.
 */
package com.google.accompanist.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProvideWindowInsets(content: @Composable () -> Unit) {
    content()
}

@Composable
fun Modifier.statusBarsHeight(): Modifier = windowInsetsTopHeight(WindowInsets.statusBars)

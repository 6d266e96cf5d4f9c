/*
 * Places the step text in a full-width Column with an inset divider beneath it. A null text
 * renders as an empty string, so the row and its divider still appear.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.page.ui.common.DividerItem

/**
 * One step of a route in a list, with a line under it.
 */
@Composable
fun InstructionText(text: String?, modifier: Modifier = Modifier) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The caller's modifier is applied to the Text, not the Column, and the 28dp and 16dp
        // padding is added after it.
        Text(
            text = text.orEmpty(),
            modifier = modifier.padding(horizontal = 28.dp, vertical = 16.dp),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
        )
        DividerItem(modifier = Modifier.padding(start = 28.dp))
    }
}

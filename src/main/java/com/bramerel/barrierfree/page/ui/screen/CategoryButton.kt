/*
 * Renders the strings as a lazily composed list in which each row is a full-width clickable Column
 * holding a padded ListItem and an inset divider. The click action and the row label come from
 * CategorySelectAction and CategoryLabel, both built per row from the same string.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.page.ui.common.DividerItem

/**
 * A list of categories (or help titles), one row each; tapping a row passes its text to select.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryButton(list: List<String>, select: (String) -> Unit) {
    LazyColumn {
        // No key is given, so rows are tracked by position. Duplicate strings are allowed, and
        // each row still passes its own text.
        items(list) { category ->
            Column(modifier = Modifier.fillMaxWidth().clickable(onClick = CategorySelectAction(select, category))) {
                ListItem(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    text = { CategoryLabel(category)() }
                )
                DividerItem(modifier = Modifier.padding(start = 28.dp))
            }
        }
    }
}

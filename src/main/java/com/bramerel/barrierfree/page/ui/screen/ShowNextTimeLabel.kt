/*
 * Renders the localized show-next-time text as a padded body2 label, written as an operator invoke
 * on RowScope so code inside a Row can emit it by calling ShowNextTimeLabel().
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.onPrimaryColor

internal object ShowNextTimeLabel {
    @Composable
    operator fun RowScope.invoke() {
        val showNextTime =
            stringResource(R.string.show_next_time)
        // Pads 16 dp on all sides and takes its colour from onPrimaryColor in the theme package,
        // not onPrimary.
        Text(
            modifier = Modifier.padding(16.dp),
            text = showNextTime,
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onPrimaryColor)
        )
    }
}

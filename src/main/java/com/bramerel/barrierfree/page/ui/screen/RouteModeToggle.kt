/*
 * Draws a two-icon route-mode indicator from selectedIndex: 0 highlights the walking icon and 1
 * highlights the wheelchair icon. Both icons sit on a rounded primaryColor row. The highlighted
 * icon gets a primary background and an onPrimary tint, and the other gets a transparent
 * background and a primary tint. Because selectedIndex.value is read during composition, the row
 * recomposes when that state changes, for example after ResetSelectedIndexAction sets it to 0.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.primaryColor

internal class RouteModeToggle(
    private val context: Context,
    private val selectedIndex: MutableState<Int>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The 2 dp padding leaves a primaryColor rim around whichever 40 by 26 dp icon is
        // highlighted.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.primaryColor, MaterialTheme.shapes.small)
                .padding(horizontal = 2.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The content description switches between the active and inactive walking strings, so
            // screen readers announce which mode is selected.
            Icon(
                painter = painterResource(id = R.drawable.ic_walking),
                tint = if (selectedIndex.value == 0) MaterialTheme.colors.onPrimary else MaterialTheme.colors.primary,
                contentDescription = if (selectedIndex.value == 0) context.getString(
                    R.string.walking_route_button_active
                ) else context.getString(R.string.walking_route_button_inactive),
                modifier = Modifier
                    .size(40.dp, 26.dp)
                    .background(
                        if (selectedIndex.value == 0) MaterialTheme.colors.primary else Color.Transparent,
                        MaterialTheme.shapes.small
                    )
            )
            // Mirrors the walking icon for index 1. Any value other than 0 or 1 leaves both icons
            // unhighlighted and announced as inactive.
            Icon(
                painter = painterResource(id = R.drawable.ic_wheelchair),
                tint = if (selectedIndex.value == 1) MaterialTheme.colors.onPrimary else MaterialTheme.colors.primary,
                contentDescription = if (selectedIndex.value == 1) context.getString(
                    R.string.wheelchair_route_button_active
                ) else context.getString(R.string.wheelchair_route_button_inactive),
                modifier = Modifier
                    .size(40.dp, 26.dp)
                    .background(
                        if (selectedIndex.value == 1) MaterialTheme.colors.primary else Color.Transparent,
                        MaterialTheme.shapes.small
                    )
            )
        }
    }
}

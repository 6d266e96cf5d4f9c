/*
 * Shows the building's default name as a centered, heading-styled title inside a fixed 200 dp
 * square box.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo

@Composable
fun BrowseBuildingCategoryContent(
    indoorBuildingInfo: IndoorBuildingInfo,
) {
    // The box is a fixed 200 dp square, and the text is centered in it both ways.
    Box(
        modifier = Modifier.size(200.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            indoorBuildingInfo.nameDefault,
            modifier = Modifier.semantics {
                // Marks the text as a heading for accessibility services, so screen readers can
                // navigate to it as one.
                heading()
            },
            style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary),
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Renders a full-width, focusable surface in the error color that holds the no-route message, and
 * moves focus to it once when it first enters composition. It uses the caller's FocusRequester or
 * a new default one.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R

@Composable
fun noRouteResultTips(requester: FocusRequester = FocusRequester()) {
    // Keyed on Unit, so focus is requested only on entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // focusRequester must come before focusable in the chain so that the request reaches this
    // surface's focus target.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(requester)
            .focusable(),
        color = MaterialTheme.colors.error,
        content = {
            Text(text = stringResource(id = R.string.no_route_result_tip))
        }
    )

}

/*
 * Renders the top-bar back icon and passes it a back callback and a focus requester.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon

internal class PoiBackButton(
    private val back: () -> Unit,
    private val dirty: Int,
    private val focusRequester: FocusRequester
) {

    @Composable
    fun Content() {
        // Keyed on back, so the wrapping lambda is reused across recompositions until a different
        // callback arrives.
        TopBarBackIcon(
            onBack = remember(back) { { back() } },
            focusRequester = focusRequester,
        )
    }
}

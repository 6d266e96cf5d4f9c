/*
 * Wraps the shared top-bar back icon in an invokable class; calling the instance renders it with
 * the stored back action and focus requester.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon

internal class BrowseScreenBackIconContent(
    private val back: () -> Unit,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke() {
        TopBarBackIcon(
            onBack = back,
            focusRequester = focusRequester
        )
    }
}

/*
 * Shows the top-bar back icon, focusable through the given requester; pressing it dismisses a
 * shown error instead of navigating back.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon

@Composable
fun NearbyLandmarksBackIcon(
    isError: MutableState<Boolean>, back: () -> Unit, focusRequester: FocusRequester
) {
    // Back first clears the error state; only then leaves the screen
    TopBarBackIcon(focusRequester = focusRequester, onBack = remember(isError, back) {
        {
            // The state is read at press time, so the remembered lambda always sees the latest
            // value.
            if (isError.value) {
                isError.value = false
            } else {
                back()
            }
        }
    })
}

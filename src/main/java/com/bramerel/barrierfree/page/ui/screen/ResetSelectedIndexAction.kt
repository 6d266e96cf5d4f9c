/*
 * Callback that sets the selected route mode back to 0 and passes 0 to setDefaultRouteType in a
 * coroutine on scope.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ResetSelectedIndexAction(
    private val scope: CoroutineScope,
    private val selectedIndex: MutableState<Int>,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // When the value is already 0, nothing changes and no coroutine starts.
        if (selectedIndex.value != 0) {
            selectedIndex.value = 0
            scope.launch {
                setDefaultRouteType(context, 0)
            }
        }
    }
}

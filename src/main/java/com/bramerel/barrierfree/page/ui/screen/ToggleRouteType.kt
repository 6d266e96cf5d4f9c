/*
 * Switches between the walking (0) and wheelchair (1) routes. It updates the shared selected index
 * at once, then saves the choice as the default in a coroutine.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleRouteType(
    private val scope: CoroutineScope,
    private val selectedIndex: MutableState<Int>,
    private val context: Context
) : (Boolean) -> Unit {

    // Index 0 is the walking route, 1 the wheelchair route.
    override fun invoke(isWalking: Boolean) {
        if (isWalking) {
            // Repeat selections are skipped, so tapping the active option neither rewrites state
            // nor launches a save.
            if (selectedIndex.value != 0) {
                selectedIndex.value = 0
                // The save runs in the given scope only after the state change, so the UI updates
                // without waiting for it.
                scope.launch {
                    setDefaultRouteType(context, 0)
                }
            }
        } else {
            if (selectedIndex.value != 1) {
                selectedIndex.value = 1
                scope.launch {
                    setDefaultRouteType(context, 1)
                }
            }
        }
    }
}

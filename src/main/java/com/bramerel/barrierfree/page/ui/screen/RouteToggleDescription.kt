/*
 * Supplies the spoken description for the route toggle and reads the shared selected index each
 * time semantics are built, so it follows the current choice.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.bramerel.barrierfree.R

internal class RouteToggleDescription(
    private val context: Context,
    private val selectedIndex: MutableState<Int>
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Only index 0 gives the walking text, and any other value, such as 1, gives the
        // wheelchair text.
        val message = if (selectedIndex.value == 0) {
            context.getString(R.string.walking_route_toggle)
        } else {
            context.getString(R.string.wheelchair_route_toggle)
        }

        receiver.contentDescription = message
    }
}

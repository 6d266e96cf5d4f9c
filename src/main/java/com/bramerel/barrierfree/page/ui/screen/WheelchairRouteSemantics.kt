/*
 * Supplies a Compose semantics block that sets the wheelchair route button's accessibility
 * description from the shared selected index, which is read on each call so the text follows the
 * current selection.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.bramerel.barrierfree.R

/**
 * 轮椅路线按钮语义描述
 */
class WheelchairRouteSemantics(private val context: Context, private val selectedIndex: MutableState<Int>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Only index 1 gives the active text; for example, 0 or 2 gives the inactive text.
        val description = if (selectedIndex.value == 1) {
            context.getString(R.string.wheelchair_route_button_active)
        } else {
            context.getString(R.string.wheelchair_route_button_inactive)
        }
        semantics.contentDescription = description
    }
}

/*
 * Marks the semantics node it is applied to as a heading, so screen readers can navigate by it.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HelpHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

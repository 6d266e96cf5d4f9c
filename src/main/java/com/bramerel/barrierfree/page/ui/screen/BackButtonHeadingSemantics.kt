/*
 * Flags a semantics node as a heading so screen readers can jump to it, usable as a semantics
 * lambda.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object BackButtonHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

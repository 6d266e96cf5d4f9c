package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Semantics lambda that flags its node as a heading, letting accessibility services jump between
 * titles.
 */
internal object TitleHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

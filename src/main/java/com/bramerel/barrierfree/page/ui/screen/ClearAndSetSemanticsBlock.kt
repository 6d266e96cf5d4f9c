/*
 * A reusable semantics lambda object whose invocation writes nothing to the given receiver.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ClearAndSetSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    // No semantics properties are set.
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}

/*
 * A stateless singleton semantics lambda that leaves the receiver unchanged each time it is
 * applied.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object CheckPointBoxSemantics : (SemanticsPropertyReceiver) -> Unit {
    // No semantics properties are set.
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}

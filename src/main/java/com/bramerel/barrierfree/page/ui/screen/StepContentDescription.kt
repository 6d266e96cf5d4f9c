/*
 * Semantics block that sets a node's content description to the step label, a space, and the
 * instruction text. For example, label S and text T give "S T".
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

internal class StepContentDescription(
    private val step: String,
    private val instructionDto: InstructionDto?,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "$step ${instructionDto?.text}"
    }
}

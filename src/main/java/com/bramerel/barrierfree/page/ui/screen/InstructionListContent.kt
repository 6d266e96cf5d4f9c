/*
 * Fills a lazy list with one InstructionText row per instruction in showList. Every row after the
 * first also gets a StepContentDescription semantics block, so its spoken text starts with a
 * numbered step label.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.bramerel.barrierfree.R
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

internal class InstructionListContent(
    private val showList: List<InstructionDto>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = showList.size,
            contentType = { index ->
                showList[index]
                null
            }
        ) { index ->
            when (index) {
                // The first instruction is shown without a step label, so the numbering starts at
                // 1 on the second row.
                0 -> {
                    InstructionText(showList[index].text)
                }

                else -> {
                    val instructionDto = showList[index]
                    // The row index is the step number: index 3 gives the step_x string formatted
                    // with 3.
                    val step = stringResource(id = R.string.step_x, index)
                    InstructionText(
                        instructionDto.text,
                        Modifier.semantics(properties = StepContentDescription(step, instructionDto))
                    )
                }
            }
        }
    }
}

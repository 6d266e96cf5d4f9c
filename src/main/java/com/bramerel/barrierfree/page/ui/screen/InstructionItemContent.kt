/*
 * Draws one row of the full instruction list as annotated text followed by a divider, and adds
 * hint lines for ramps, steps and ticket gates. The current row comes from items, but the
 * neighbouring rows used for the ramp and steps checks come from instructionList, so both lists
 * must share the same indexing. The Context is read through context.element at each use, so the
 * reference can be swapped between compositions.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.DividerItem
import com.bramerel.barrierfree.page.ui.theme.onPrimaryColor
import com.bramerel.barrierfree.page.ui.theme.primaryColor
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.boxContent
import com.bramerel.barrierfree.page.utils.boxSubContentForWholeList
import com.bramerel.barrierfree.page.utils.isRamp
import com.bramerel.barrierfree.page.utils.isSteps
import com.bramerel.barrierfree.page.utils.transformCrossingSubText
import com.bramerel.barrierfree.page.utils.transformCrossingText
import com.bramerel.barrierfree.page.utils.trimAll
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import kotlin.jvm.internal.Ref

class InstructionItemContent(
    private val items: List<InstructionDto>,
    private val context: Ref.ObjectRef<Context>,
    private val instructionList: List<InstructionDto>?
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        val text = item.text
        // title holds the main text first and, when present, a secondary text second.
        val title = text.transformCrossingText(context.element)
        // 上一条指引是否为坡道/台阶
        val isReminderSteps = (index > 0 &&
                               (instructionList?.get(index - 1)?.text.isRamp(context.element) ||
                                instructionList?.get(index - 1)?.text.isSteps(context.element)))
        // True when this step is a ramp or steps no more than 3 m away.
        val isRampOrSteps = (item.distance.toDouble() <= 3.0 &&
                             (item.text.isRamp(context.element) || item.text.isSteps(context.element)))
        // 下一条指引是否为3米内的坡道/台阶
        val isReminder = (index < instructionList!!.size - 1 &&
                          instructionList[index + 1].distance.toDouble() <= 3.0 &&
                          (instructionList[index + 1].text.isRamp(context.element) ||
                           instructionList[index + 1].text.isSteps(context.element)))
        // 闸机是否提醒
        val isTicketGate = item.sign == 202
        // A row is skipped only when it is a ramp or steps within 3 m, the previous instruction is
        // neither a ramp nor steps, and its sign is not 202. Example: the previous row is a plain
        // walk and this row is a ramp at 2.5 m with sign 101, so nothing is drawn and the previous
        // row's beware line covers it. If the previous row was steps, this row is drawn.
        if (!(isRampOrSteps && !isReminderSteps) || isTicketGate) {
            val instructionItem = buildAnnotatedString {
                // Chinese text goes through trimAll, and other languages are shown unchanged.
                boxContent(
                    title[0].run { if (MultiLanguageUtil.isZh()) this.trimAll() else this },
                    MaterialTheme.colors.onPrimaryColor,
                    MaterialTheme.typography.body2
                )
                // The secondary line is added only when the transform produced a second part, so a
                // single-part title never reads title[1].
                if (title.size > 1) {
                    boxSubContentForWholeList(
                        title[1].transformCrossingSubText(context.element),
                        MaterialTheme.typography.caption,
                        MaterialTheme.colors.onPrimaryColor
                    )
                }
                // This line warns about a ramp or steps within 3 m in the next instruction. The
                // visibility check above can hide that next row, so this warning may be its only
                // trace. The warning is left out when this row is itself a short ramp or steps.
                if (isRampOrSteps.not() && isReminder) {
                    boxSubContentForWholeList(
                        stringResource(
                            R.string.beware_of,
                            if (instructionList[index + 1].text.isRamp(context.element)) stringResource(
                                R.string.ramp
                            ) else stringResource(R.string.steps)
                        ),
                        MaterialTheme.typography.caption,
                        MaterialTheme.colors.onPrimaryColor
                    )
                }
                // Sign 202 marks a ticket gate, and its rows get this reminder even when they
                // would otherwise be hidden.
                if (isTicketGate) {
                    boxSubContentForWholeList(
                        stringResource(R.string.reminder_ticket_gate),
                        MaterialTheme.typography.caption,
                        MaterialTheme.colors.onPrimaryColor
                    )
                }
            }
            //单个指引信息
            Text(
                text = instructionItem,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 16.dp)
            )
            // The divider starts at the same 28 dp as the text, so it lines up with the row's
            // content.
            DividerItem(
                Modifier.padding(start = 28.dp),
                MaterialTheme.colors.primaryColor
            )
        }
    }

}

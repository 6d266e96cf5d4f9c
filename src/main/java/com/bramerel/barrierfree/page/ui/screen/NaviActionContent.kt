/*
 * Builds the current navigation action panel from shared state and hands it to CurrentActionBox.
 * Every state value is read inside Content, so a change to any of them recomposes the panel. The
 * main text is the first part of the transformed current action text. The current instruction is
 * the first entry of naviInstructionsOrigin, and the next turn is the second entry of
 * naviInstructions.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.trimAll
import com.bramerel.barrierfree.page.utils.transformCrossingText
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

internal class NaviActionContent(
    private val context: Context,
    private val naviInstructionsOrigin: SnapshotStateList<InstructionDto>,
    private val currenActionSubText: MutableState<String>,
    private val currentActionFocus: FocusRequester,
    private val currenActionText: State<String>,
    private val haveArrived: MutableState<Boolean>,
    private val isHalfWayForLongDistance: MutableState<Boolean>,
    private val naviInstructions: MutableState<List<InstructionDto>?>
) {

    @Composable
    fun Content() {
        val currentActionTextLoc: String
        // Both branches keep only the first element the transform returns, and Chinese text also
        // goes through trimAll.
        if (MultiLanguageUtil.isZh()) {
            currentActionTextLoc = currenActionText.value.transformCrossingText(context)[0].trimAll()
        } else {
            currentActionTextLoc = currenActionText.value.transformCrossingText(context)[0]
        }
        // 是否到达终点
        val haveArrivedLocal = haveArrived.value
        // 是否为长距离中点播提示
        val isHalfWayForLongDistanceLocal = isHalfWayForLongDistance.value
        // 下一节点信息
        val nextTurnInst = if (
            !naviInstructions.value.isNullOrEmpty() &&
            (naviInstructions.value?.size ?: 0) > 1
        ) naviInstructions.value!![1] else null
        // 当前节点信息
        val nowTurnInst = if (naviInstructionsOrigin.isNotEmpty()) {
            naviInstructionsOrigin.first()
        }else{
            null
        }
        // nextTurnInst is null unless naviInstructions holds at least two entries. remember, keyed
        // on currenActionSubText, keeps the same setter lambda while that state object is
        // unchanged, so CurrentActionBox can write the sub text back into it without receiving a
        // new lambda on every recomposition.
        CurrentActionBox(
            currentActionTextLoc,
            remember(currenActionSubText) { { subText: String -> currenActionSubText.value = subText } },
            nextTurnInst,
            haveArrivedLocal,
            isHalfWayForLongDistanceLocal,
            currentActionFocus,
            nowTurnInst
        )
    }

}

/*
 * Shows the whole instruction list with its checkpoints only while the list is open and the
 * destination has not been reached.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

internal class NaviWholeListContent(
    private val isCloseWholeList: Boolean,
    private val haveArrived: MutableState<Boolean>,
    private val naviInstructions: MutableState<List<InstructionDto>?>,
    private val checkPoints: State<List<InstructionDto>>
) {

    @Composable
    fun Content(){
        // 判断全部指引信息是否打开
        if (!isCloseWholeList) {
            // isCloseWholeList is fixed when the object is built, while haveArrived is read here,
            // so arriving hides the list on the next recomposition.
            if (!haveArrived.value) {
                WholeInstructionList(naviInstructions.value, checkPoints.value)
            }
        }
    }
}

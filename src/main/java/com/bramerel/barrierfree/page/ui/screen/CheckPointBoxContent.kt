/*
 * Shows CheckPointBox with the original check-point list and the first check-point text, which is
 * passed through trimAll only when MultiLanguageUtil.isZh() is true.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.trimAll
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

@Composable
private fun CheckPointBoxContent(
    checkPointsOrigin: SnapshotStateList<InstructionDto>,
    checkPointTexts: State<List<String>>
) {
    // Index 0 is read without a guard, so checkPointTexts must hold at least one string or this
    // throws IndexOutOfBoundsException.
    CheckPointBox(
        checkPointsOrigin,
        if (MultiLanguageUtil.isZh()) checkPointTexts.value[0].trimAll() else checkPointTexts.value[0]
    )
}

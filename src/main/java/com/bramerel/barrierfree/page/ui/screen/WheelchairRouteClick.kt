/*
 * Handles a wheelchair route button click by setting the shared selected index to 1 and passing 1
 * to setDefaultRouteType in a coroutine launched on the given scope.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 轮椅路径按钮点击事件处理
 */
class WheelchairRouteClick(private val scope: CoroutineScope, private val selectedIndex: MutableState<Int>, private val context: Context) : () -> Unit {
    override fun invoke() {
        // A click while 1 is already selected does nothing, so no repeated call is launched.
        if (selectedIndex.value != 1) {
            selectedIndex.value = 1  // index = 1 表示轮椅模式
            scope.launch {
                setDefaultRouteType(context, 1)
            }
        }
    }
}

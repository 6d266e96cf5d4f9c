/*
 * Finds the back-press dispatcher owner from the current Android context and provides it through a
 * composition local, then registers a remembered callback with that dispatcher while the caller
 * stays in composition. Effects push the enabled flag and the latest lambda into that same
 * callback instance, so registration only changes when the dispatcher changes.
 */
package com.bramerel.barrierfree.page.ui.common

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/**
 * Static local that defaults to null, so handler returns early unless an owner is provided above
 * it.
 */
val LocalBackPressedDispatcher =
    staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

/**
 *  @param enabled 是否开启监听返回事件
 *  @param onBackPressed 返回事件
 */
@Composable
fun handler(
    enabled: Boolean = true,
    onBackPressed: () -> Unit
) {
    // 没有提供 OnBackPressedDispatcherOwner 时不处理返回事件
    val backDispatcher = LocalBackPressedDispatcher.current?.onBackPressedDispatcher ?: return

    // 通过remember来为 OnBackPressedCallback 提供一个新的实例
    val onBackPressedCallback =
        remember { BackPressCallback(enabled) }

    DisposableEffect(backDispatcher) {
        // 重新生成实例时回收旧实例

        // 注册回调，在composition开始时注册 在composition结束时进行回收

        backDispatcher.addCallback(onBackPressedCallback)
        onDispose {
            onBackPressedCallback.remove()
        }
    }

    // 更新 OnBackPressedCallback 的启用状态 在composition重新进行时更新
    LaunchedEffect(enabled) {
        onBackPressedCallback.isEnabled = enabled
    }

    // 更新 OnBackPressedCallback 的回调事件 在composition重新进行时更新
    LaunchedEffect(onBackPressed) {
        onBackPressedCallback.onBackPressed = onBackPressed
    }
}

@Composable
fun BackButtonHandler(
    onBackPressed: () -> Unit
) {
    var ctx: Context = LocalContext.current

    // Walks down the ContextWrapper base contexts until one is a dispatcher owner or the chain
    // ends at a non-wrapper.
    while (ctx !is OnBackPressedDispatcherOwner) {
        if (ctx !is ContextWrapper) {
            break
        }
        ctx = ctx.baseContext
    }

    // The cast requires the context found above to be a ComponentActivity; any other context
    // throws here.
    CompositionLocalProvider(LocalBackPressedDispatcher provides ctx as ComponentActivity) {
        handler {
            onBackPressed()
        }
    }
}

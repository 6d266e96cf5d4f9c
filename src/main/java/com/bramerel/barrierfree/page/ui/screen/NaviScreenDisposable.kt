/*
 * Cleans up when the navigation screen's effect is disposed: it pauses sounds, detaches the
 * lifecycle observer and stops speech.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bramerel.barrierfree.page.utils.SoundPoolUtils
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil

class NaviScreenDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
): DisposableEffectResult {
    override fun dispose() {
        // autoPause pauses every stream that the shared SoundPool is playing, so no beep keeps
        // sounding after the screen leaves.
        SoundPoolUtils.soundPool.autoPause()
        lifecycle.removeObserver(observer)
        // 停止语音播报
        TextToSpeechUtil.stop()
    }
}

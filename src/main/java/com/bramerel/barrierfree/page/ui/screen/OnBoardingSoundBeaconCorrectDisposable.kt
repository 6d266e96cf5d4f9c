/*
 * Result of a Compose DisposableEffect whose dispose pauses all active streams in the shared
 * SoundPool.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bramerel.barrierfree.page.utils.SoundPoolUtils

class OnBoardingSoundBeaconCorrectDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
): DisposableEffectResult {
    override fun dispose() {
        SoundPoolUtils.soundPool.autoPause()
        // Detaching the observer ends delivery of lifecycle events to it once the effect is
        // disposed.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)

    }

}

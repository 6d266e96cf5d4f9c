/*
 * Drives the shared TextToSpeechUtil from a lifecycle owner: it is initialised on create, speech
 * is stopped on pause, and it is finished on destroy.
 */
package com.bramerel.barrierfree.page.lifecycle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil

class TextToSpeechUtilLifecycleObserver(val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> TextToSpeechUtil.init(context)

            // There is no ON_RESUME branch, so speech cut off by a pause is not restarted.
            // Lifecycle order means init has already run by this point.
            Lifecycle.Event.ON_PAUSE -> TextToSpeechUtil.getInstance().stop()

            Lifecycle.Event.ON_DESTROY -> TextToSpeechUtil.finish()

            else -> {}
        }
    }
}

/*
 * Ties the shared SoundPoolUtils sound pool to a lifecycle owner: set up on create, paused and
 * resumed with it, and released on destroy. It must be added to that owner's lifecycle to receive
 * these events.
 */
package com.bramerel.barrierfree.page.lifecycle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bramerel.barrierfree.page.utils.SoundPoolUtils

class SoundPoolUtilsLifecycleObserver(val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START, ON_STOP and ON_ANY fall to the empty branch and change nothing.
        when (event) {
            Lifecycle.Event.ON_CREATE -> SoundPoolUtils.initSoundPool(context)

            Lifecycle.Event.ON_RESUME -> SoundPoolUtils.resume()

            Lifecycle.Event.ON_PAUSE -> SoundPoolUtils.pause()

            Lifecycle.Event.ON_DESTROY -> SoundPoolUtils.finish()

            else -> {}
        }
    }
}

/*
 * Wraps a click action so it runs only when more than one second has passed since the last
 * accepted click on this listener.
 */
package com.fenbetec.socialinclusion.Listener

import android.view.View
import java.util.Calendar

class CustomOnClickListener(val funClick: () -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME: Int = 1000
    override fun onClick(v: View?) {
        val currentTime = Calendar.getInstance().timeInMillis
        // The gap is measured from the last accepted click, since skipped clicks leave
        // lastClickTime alone: after a run at T, a click at T+1000 is skipped and one at T+1001
        // runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            funClick()
        }
    }
}

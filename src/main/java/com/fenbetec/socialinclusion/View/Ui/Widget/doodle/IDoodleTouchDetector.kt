package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.view.MotionEvent

/**
 * Turns the touches a DoodleView receives into drawing; returns true when it used the event.
 */
interface IDoodleTouchDetector {
    fun onTouchEvent(event: MotionEvent): Boolean
}

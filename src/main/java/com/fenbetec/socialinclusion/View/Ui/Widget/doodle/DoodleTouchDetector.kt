package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Feeds a doodle view's touches to its gesture listener. Without a listener it uses no touch.
 */
class DoodleTouchDetector(
    context: Context,
    private val listener: DoodleOnTouchGestureListener?
) : IDoodleTouchDetector {

    private val gestureDetector = listener?.let { GestureDetector(context, it) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = gestureDetector ?: return false
        val handled = detector.onTouchEvent(event)
        // GestureDetector reports no end of a drag, so the stroke is ended here.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            listener?.onUpOrCancel()
        }
        return handled
    }
}

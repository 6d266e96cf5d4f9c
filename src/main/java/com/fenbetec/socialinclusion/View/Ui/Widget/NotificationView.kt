package com.fenbetec.socialinclusion.View.Ui.Widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import com.fenbetec.socialinclusion.databinding.UiComponentNotificationBinding

/**
 * A ui_component_notification banner shown over other apps at the top of the screen. Needs the
 * draw-over-other-apps permission, which the caller checks.
 */
class NotificationView(context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val binding = UiComponentNotificationBinding.inflate(LayoutInflater.from(context))
    private val handler = Handler(Looper.getMainLooper())
    private var isShowing = false

    private val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Shows msg, then hides it after delayMillis. A second call while showing replaces the text
     * and restarts the delay.
     */
    fun showAndDismissAfter(delayMillis: Long, msg: String?) {
        handler.post {
            binding.context.text = msg ?: ""
            if (!isShowing) {
                windowManager.addView(binding.root, layoutParams)
                isShowing = true
            }
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, delayMillis)
        }
    }

    private fun dismiss() {
        if (isShowing) {
            windowManager.removeView(binding.root)
            isShowing = false
        }
    }
}

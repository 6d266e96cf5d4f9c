/*
 * Detects whether a touch-exploration screen reader such as TalkBack is on by asking the system
 * AccessibilityManager, and caches the answer in a public flag.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityServiceUtil {
    companion object {

        private lateinit var accessibilityManager: AccessibilityManager
        /**
         * Holds the result of the last isTalkBackEnable(context) call. It stays false until that
         * call is made and does not follow later settings changes on its own.
         */
        var isTalkBackEnable = false

        fun isTalkBackEnable(context: Context): Boolean {
            accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            isTalkBackEnable =
                accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
            return isTalkBackEnable
        }
    }
}

package com.fenbetec.socialinclusion.View.Ui.Fragment

typealias LumaListener = (luma: Double) -> Unit
/**
 * Animation durations in milliseconds; the fast one is half the slow one.
 */
const val ANIMATION_FAST_MILLIS = 50L
const val ANIMATION_SLOW_MILLIS = 100L

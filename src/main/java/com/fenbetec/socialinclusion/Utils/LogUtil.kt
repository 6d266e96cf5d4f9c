package com.fenbetec.socialinclusion.Utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log. The one-argument forms log under TAG. Java callers use
 * LogUtil.INSTANCE.
 */
object LogUtil {
    private const val TAG = "LogUtil"

    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}

/*
 * Gives each Android log level a one-call helper, and every helper goes through log into
 * Log.println.
 */
package com.bramerel.barrierfree.page.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log; [log] takes the Log level constant (Log.VERBOSE … Log.ASSERT).
 */
object LogUtil {

    fun v(tag: String, msg: String) = log(tag, Log.VERBOSE, msg)

    fun d(tag: String, msg: String) = log(tag, Log.DEBUG, msg)

    fun i(tag: String, msg: String) = log(tag, Log.INFO, msg)

    fun w(tag: String, msg: String) = log(tag, Log.WARN, msg)

    fun e(tag: String, msg: String) = log(tag, Log.ERROR, msg)

    fun a(tag: String, msg: String) = log(tag, Log.ASSERT, msg)

    fun log(tag: String, level: Int, msg: String) {
        // Log.println takes the level first and then the tag, which is the reverse of log's own
        // parameter order.
        Log.println(level, tag, msg)
    }
}

package com.bramerel.barrierfree.page.utils

import android.content.Context
import android.util.Log

/**
 * Logs an uncaught exception with the app's package name, then hands it to the handler that was
 * installed before, so the process still ends as usual. Installed once per process.
 */
class CrashHandler private constructor(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e(TAG, "Uncaught exception in ${context.packageName} on ${thread.name}", throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        private const val TAG = "CrashHandler"
        private var instance: CrashHandler? = null

        @Synchronized
        fun getInstance(context: Context): CrashHandler {
            return instance ?: CrashHandler(
                context.applicationContext,
                Thread.getDefaultUncaughtExceptionHandler()
            ).also {
                Thread.setDefaultUncaughtExceptionHandler(it)
                instance = it
            }
        }
    }
}

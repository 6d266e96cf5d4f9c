/*
 * Logs each exception handed to it, with its coroutine context, at info level under a fixed tag,
 * and does nothing else with it.
 */
package com.fenbetec.socialinclusion.Listener

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MyCoroutineExceptionHandler:CoroutineExceptionHandler{
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key
    val TAG = "MyCoroutineExceptionHandler"
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.i(TAG,"在 MyCoroutineExceptionHandler处理未捕获异常 \n协程上下文 $context\n抛出异常 $exception")
    }
}

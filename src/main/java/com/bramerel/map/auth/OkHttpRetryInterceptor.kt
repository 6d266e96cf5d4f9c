/*
 * Re-sends the same unchanged request after any non-2xx response or exception, sleeping
 * retryInterval between attempts. doRequest turns exceptions into null, so they count as failures
 * instead of escaping. Values come from the nested Builder.
 */
package com.bramerel.map.auth

import android.util.Log
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OkHttpRetryInterceptor constructor(builder: Builder) : Interceptor {

  var executionCount = 3
  var retryInterval = 1000L

  init {
    executionCount = builder.executionCount
    retryInterval = builder.retryInterval
  }

  class Builder {
    internal var executionCount = 3
    internal var retryInterval = 1000L

    fun executionCount(executionCount: Int): Builder {
      this.executionCount = executionCount
      return this
    }

    fun retryInterval(retryInterval: Long): Builder {
      this.retryInterval = retryInterval
      return this
    }

    fun build(): OkHttpRetryInterceptor {
      return OkHttpRetryInterceptor(this)
    }
  }

  /**
   * Retries after any non-2xx response or thrown exception. If every attempt throws, it throws an
   * IOException.
   */
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    var response: Response? = doRequest(chain, request)

    var tryCount = 0
    // Even executionCount 0 gives one retry, since tryCount 0 passes <= 0; the default 3 gives 5
    // attempts in all.
    while ((response == null ||
        response.isSuccessful.not()) &&
        tryCount <= executionCount
    ) {

      Log.i(
          TAG, "intercept: ntercept Request is not successful - " + tryCount
      )

      // count the retry

      tryCount++

      // sleep before retrying
      val sleepTime = retryInterval
      try {
        Log.i(TAG, "intercept: Wait for $sleepTime")
        Thread.sleep(sleepTime)
      } catch (e: InterruptedException) {
        Thread.currentThread().interrupt()
        throw InterruptedIOException()
      }

      // Null after an exception, so there may be nothing to close.
      response?.close()
      response = doRequest(chain, request)
    }
    // A final non-2xx response is returned as is; only a null last attempt becomes this
    // IOException, whose count equals the retries made.
    return response ?: throw IOException("Request failed after $tryCount retries")
  }

  private fun doRequest(chain: Interceptor.Chain, request: Request): Response? {
    var response: Response? = null
    try {
      response = chain.proceed(request)
    } catch (e: Exception) {
      Log.e(TAG, "doRequest: ", e)
    }
    return response
  }

  companion object {
    private const val TAG = "OkHttpRetryInterceptor"
  }
}

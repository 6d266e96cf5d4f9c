/*
 * Re-sends a request while the server answers 401, each time after sleeping retryInterval
 * milliseconds and rebuilding the request with a freshly obtained token header. Settings come from
 * the nested builder, reached through builder(). Exceptions thrown by proceed are not caught here,
 * so they reach the caller.
 */
package com.bramerel.map.auth

import android.util.Log
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *
 * 用以包装重试的请求
 */
class NotAuthOkHttpRetryInterceptor constructor(builder: NotAuthOkHttpRetryInterceptorBuilder) :
    Interceptor {

    class NotAuthOkHttpRetryInterceptorBuilder {
        internal var executionCount = 3
        internal var retryInterval = 1000L

        fun executionCount(executionCount: Int): NotAuthOkHttpRetryInterceptorBuilder {
            this.executionCount = executionCount
            return this
        }

        fun retryInterval(retryInterval: Long): NotAuthOkHttpRetryInterceptorBuilder {
            this.retryInterval = retryInterval
            return this
        }

        fun build(): NotAuthOkHttpRetryInterceptor {
            return NotAuthOkHttpRetryInterceptor(this)
        }
    }


    var executionCount = 3
    var retryInterval = 1000L

    init {
        executionCount = builder.executionCount
        retryInterval = builder.retryInterval
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = doRequest(chain, request)

        // retry with a fresh token while the server answers 401
        var tryCount = 0
        // tryCount starts at 0 and the test is <=, so the default executionCount of 3 allows up to
        // 4 retries, 5 attempts in all; any non-401 response ends the loop and is returned.
        while (response != null && response.code == 401 && tryCount <= executionCount) {
            Log.i(
                TAG, String.format(
                    "intercept: intercept Request is not successful - %d,http status %d",
                    tryCount,
                    response.code
                )
            )

            // count the retry
            tryCount++

            // sleep before retrying
            val sleepTime = retryInterval
            try {
                Log.i(TAG, "intercept: Wait for $sleepTime")
                Thread.sleep(sleepTime)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag and reports the interruption as an IOException, the
                // failure type an interceptor may throw.
                Thread.currentThread().interrupt()
                throw InterruptedIOException()
            }
            // The 401 response is closed before the next attempt so its resources are released.
            response.close()
            // getAddTokenHeaderRequest starts from chain.request(), so each retry resends the
            // original request with the token header replaced, and it cancels the call when no
            // token is available.
            response =
                doRequest(chain, RequestBuilderUtils.getAddTokenHeaderRequest(chain))
        }
        return response!!
    }

    private fun doRequest(chain: Interceptor.Chain, request: Request): Response? {
        return chain.proceed(request)

    }
    companion object {
        private const val TAG = "NotAuthOkHttpRetryInterceptor"

        @JvmStatic
        fun builder() = NotAuthOkHttpRetryInterceptorBuilder()
    }
}

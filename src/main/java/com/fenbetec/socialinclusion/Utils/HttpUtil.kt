/*
 * Fetches a URL's body as text, either through an OkHttp GET call or through java.net.URL.
 */
package com.fenbetec.socialinclusion.Utils

import java.io.IOException
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpUtil {
    companion object {
        @Throws(IOException::class)
        fun Get(url: String): String? {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // execute runs on the calling thread; the result is null when the response has no
            // body.
            val response = client.newCall(request).execute()
            return response.body?.string()
        }

        @Throws(IOException::class)
        fun GetAsync(url: String): String {
            // readText decodes the whole body as UTF-8 and throws IOException on failure.
            return URL(url).readText()
        }
    }
}

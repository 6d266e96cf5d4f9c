package com.fenbetec.socialinclusion.Services.Helper

import android.content.Context

import com.fenbetec.socialinclusion.Utils.LogUtil

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads a URL into a file on OkHttp's background threads. The file appears only once it is
 * complete (it is written under a temporary name first), so a caller that stops waiting early
 * never reads half a file; a failed download leaves any earlier file in place.
 */
class DownloadHelper private constructor() {

    /**
     * DOWNLOADING is the callers' waiting state and DOWNLOAD_TIMEOUT the state they set when
     * they give up; the helper itself reports DOWNLOAD_SUCCESS or DOWNLOAD_FAILED.
     */
    enum class DownloadStatus {
        DOWNLOADING,
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAILED,
        DOWNLOAD_TIMEOUT
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Saves url into dir/fileName, creating dir when needed. The callback runs once, on a
     * background thread, with DOWNLOAD_SUCCESS or DOWNLOAD_FAILED (also for an HTTP error
     * status or a malformed url).
     */
    fun requestDownload(url: String, dir: String, fileName: String, callback: (DownloadStatus) -> Unit) {
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            LogUtil.e("DownloadHelper", "bad url $url: $e")
            callback(DownloadStatus.DOWNLOAD_FAILED)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.e("DownloadHelper", "download failed $url: $e")
                callback(DownloadStatus.DOWNLOAD_FAILED)
            }

            override fun onResponse(call: Call, response: Response) {
                val status = try {
                    response.use { save(it, dir, fileName) }
                } catch (e: IOException) {
                    LogUtil.e("DownloadHelper", "saving $fileName failed: $e")
                    DownloadStatus.DOWNLOAD_FAILED
                }
                callback(status)
            }
        })
    }

    private fun save(response: Response, dir: String, fileName: String): DownloadStatus {
        val body = response.body
        if (!response.isSuccessful || body == null) {
            LogUtil.e("DownloadHelper", "HTTP ${response.code} for ${response.request.url}")
            return DownloadStatus.DOWNLOAD_FAILED
        }
        val folder = File(dir)
        folder.mkdirs()
        val target = File(folder, fileName)
        val part = File(folder, "$fileName.part")
        body.byteStream().use { input ->
            part.outputStream().use { output -> input.copyTo(output) }
        }
        target.delete()
        if (!part.renameTo(target)) {
            part.delete()
            throw IOException("cannot rename ${part.path} to ${target.path}")
        }
        return DownloadStatus.DOWNLOAD_SUCCESS
    }

    companion object {
        @Volatile
        private var instance: DownloadHelper? = null

        /**
         * context is not kept: the files go to the folder each request names.
         */
        fun getInstance(context: Context): DownloadHelper {
            return instance ?: synchronized(this) {
                instance ?: DownloadHelper().also { instance = it }
            }
        }
    }
}

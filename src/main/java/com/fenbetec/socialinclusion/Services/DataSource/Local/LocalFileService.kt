/*
 * Downloads a URL's contents into a temporary file and reads text files back as one string, both
 * through a shared, lazily created instance. download copies the remote stream on a background
 * coroutine and suspends until the copy ends. read then turns a path, such as the one download
 * returns, into text.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Scanner

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LocalFileService {

    /**
     * The format argument becomes the temp file suffix: ".xml" gives a name like mtr123.xml. If
     * the copy fails, the error is logged and the path is still returned.
     */
    suspend fun download (url: String, format: String): String {
        // Fails early on a malformed URL, before the temp file is created
        URL(url)
        val tmpFile = File.createTempFile("mtr", format)
        try {
            GlobalScope.async {
                URL(url).openStream().use { input ->
                    FileOutputStream(tmpFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }.await()
        } catch (e: Exception) {
            e.message?.let{
                Log.e("download", e.message!!)
            }
        }
        Log.v("filepath", tmpFile.absolutePath)
        return tmpFile.absolutePath
    }


    fun read(path:String): String {
        try {
            val myFile = File(path);
            val myReader = Scanner(myFile);
            var data = ""
            while (myReader.hasNextLine()) {
                // Each line gets a trailing newline, so a file with lines "a" and "b" yields
                // "a\nb\n". A file that can't be opened gives an empty string.
                data += myReader.nextLine() + '\n'
            }
            myReader.close();
            return data
        } catch (e: java.lang.Exception) {
            e.message?.let {
                Log.e("download", e.message!!)
            }
            return ""
        }
    }

    companion object {
        @Volatile private var instance: LocalFileService? = null

        fun getInstance(): LocalFileService {
            return instance ?: synchronized(this) {
                val instance =
                    LocalFileService()
                this.instance = instance
                instance
            }
        }
    }
}

/*
 * Holds static file and network helpers. Files are read from and written to plain paths, app
 * assets or a downloads folder under filesDir. A separate check reports whether an active network
 * with a common transport exists.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.io.File

class IoUtil {

    companion object {
        /**
         * Writes the string's UTF-8 bytes and replaces any existing file. The parent directory
         * must already exist, or writeBytes throws.
         */
        fun saveFile(context: Context, filePath: String, fileString: String) {
            File(filePath).writeBytes(fileString.toByteArray())
        }

        /**
         * Writes into <filesDir>/downloads. That folder is not created here, so it must exist
         * first.
         */
        fun saveFileToDownloadDir(context: Context, fileName: String, fileString: String) {
            File(getDownloadFilePath(context, fileName)).writeBytes(fileString.toByteArray())
        }

        fun getDownloadDirPath(context: Context) = context.filesDir.absolutePath + File.separator + "downloads"

        /**
         * Uses the same prefix as getDownloadDirPath plus the name, so a.json gives
         * <filesDir>/downloads/a.json.
         */
        fun getDownloadFilePath(context: Context, filename: String) = context.filesDir.absolutePath + File.separator +
            "downloads" + File.separator + filename

        fun isFileExisted(filePath: String): Boolean {
            return File(filePath).exists()
        }

        /**
         * Reads the whole file as UTF-8 and throws if it cannot be read, so isFileExisted can be
         * checked first.
         */
        fun readFileDirectlyAsText(fileName: String): String = File(fileName).readText(Charsets.UTF_8)

        fun readAssetAsText(context: Context, fileName: String): String {
            // use closes the asset stream after reading, and bufferedReader decodes as UTF-8 by
            // default.
            return context.assets.open(fileName).bufferedReader().use{it.readText()}
        }

        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Q on, only cellular, Wi-Fi or Ethernet transport counts. Any other transport,
            // or no active network (null capabilities), falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            return true
                        }
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            return true
                        }
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            return true
                        }
                    }
                }
            } else {
                // Before Q the deprecated NetworkInfo is used, hence the suppression; a connected
                // active network counts as available.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    return true
                }
            }
            return false
        }
    }

}

/*
 * Builds two local databases from a remote priorities XML. The XML is downloaded, or else read
 * from the last download or from the bundled asset. The repository parses it into a root object,
 * which is kept in a companion-level field. That root supplies the zip addresses for the
 * exit-strategy and disable databases. Each zip is fetched by polling a status that a callback
 * sets, until a time limit passes. It is then unpacked into the download directory, and the
 * database service opens the unpacked file. If that fails, it falls back to an earlier download
 * and then to the no-path service. updateFastExit drives the whole sequence and reuses the cached
 * root once it is set.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.util.Log

import com.fenbetec.socialinclusion.Services.DataSource.Local.DisableDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.Helper.DownloadHelper
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.FastExit
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesRoot
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository

import java.io.File
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import unnamed.FastExitConstants
import unnamed.MtrPrioritiesXmlConstants

class MtrPrioritiesXmlUtil {
    companion object {
        /**
         * Cached parse result shared by every caller. Only updateMtrPrioritiesXml sets it, and
         * while it is non-null, updateFastExit skips the XML download.
         */
        private var mtrXmlPrioritiesRoot: MtrXmlPrioritiesRoot? = null

        /**
         * Returns the download-directory path for dbFileName only when a file exists there,
         * otherwise null, so callers can tell a downloaded database from none.
         */
        fun getDownloadedDownloadFilePath(context: Context, dbFileName: String): String? {
            var path = IoUtil.getDownloadFilePath(context, dbFileName)
            return if (IoUtil.isFileExisted(path)) path else null
        }

        /**
         * Null until a file named E_ExitStrategy.db exists in the download directory, for example
         * after the exit zip has been unpacked.
         */
        fun getFastExitDownloadedDownloadFilePath(context: Context): String? =
            getDownloadedDownloadFilePath(context, "E_ExitStrategy.db")

        fun getDisableDownloadedDownloadFilePath(context: Context): String? =
            getDownloadedDownloadFilePath(context, "E_Disable.db")

        fun getContactDownloadedDownloadFilePath(context: Context): String? =
            getDownloadedDownloadFilePath(context, "E_Contact.db")

        /**
         * The root must exist before either database is prepared, so the XML is fetched first when
         * the cache is empty. fastExitConfig.urlXML must then be non-null, or the !! throws.
         * Always returns true, because download failures fall back to older files instead of being
         * reported here.
         */
        fun updateFastExit(context: Context, fastExitConfig: FastExit): Boolean {
            if (MtrPrioritiesXmlUtil.mtrXmlPrioritiesRoot == null) {
                updateMtrPrioritiesXml(context, fastExitConfig.urlXML!!)
            }
            val root = MtrPrioritiesXmlUtil.mtrXmlPrioritiesRoot!!
            // The exit database is prepared before the disable database, and each call blocks the
            // calling thread while its zip downloads.
            initExitDB(context, root)
            initDisableDB(context, root)
            return true
        }

        /**
         * Chooses the database source in this order: a freshly downloaded zip, then the db file
         * left by an earlier run, then the no-path service. An address that is missing or blank
         * after trimming skips the download and goes straight to the last two.
         */
        private fun initExitDB(context: Context, root: MtrXmlPrioritiesRoot) {
            var url = toHttpsUrl(root.resource.exitDirectory.url ?: "")

            val downloadDir: String = IoUtil.getDownloadDirPath(context)
            val zipFile = IoUtil.getDownloadFilePath(
                context,
                "E_ExitStrategy.zip"
            )
            val dbFile = IoUtil.getDownloadFilePath(
                context,
                "E_ExitStrategy.db"
            )
            Log.d("DB_DEBUG", "DOWNLOAD: " +"$dbFile")

            Log.d("DB_DEBUG", "File Exit: " +"${IoUtil.isFileExisted(dbFile)}")
            if (url.isEmpty()) {
                //use the last downloaded db, otherwise the bundled one
                if (IoUtil.isFileExisted(dbFile)) {
                    Log.d("DB_DEBUG", "DB Get from download file")
                    FastExitDbService.newInstance(context, dbFile)
                } else {
                    Log.d("DB_DEBUG", "DB Get from assets")
                    FastExitDbService.newInstance(context)

                }
            } else {

                Log.d("DB_DEBUG", "Downloading...")
                if (downloadFastExit(context, url, downloadDir, zipFile)) {
                    // The zip is unpacked into downloadDir before the service opens dbFile. The
                    // fresh db is therefore used only if the zip yields a file named
                    // E_ExitStrategy.db; otherwise any older file at that path is opened.
                    decompressZip(zipFile, downloadDir)
                    FastExitDbService.newInstance(context, dbFile)
                } else if (IoUtil.isFileExisted(dbFile)) {
                    FastExitDbService.newInstance(context, dbFile)
                } else {
                    FastExitDbService.newInstance(context)
                }
            }

        }

        /**
         * Uses the same source order as initExitDB, but with the disable-directory address and the
         * E_Disable file names.
         */
        private fun initDisableDB(context: Context, root: MtrXmlPrioritiesRoot) {
            var url = toHttpsUrl(root.resource.disableDirectory.url ?: "")

            val downloadDir: String = IoUtil.getDownloadDirPath(context)
            val zipFile = IoUtil.getDownloadFilePath(
                context,
                "E_Disable.zip"
            )
            val dbFile = IoUtil.getDownloadFilePath(
                context,
                "E_Disable.db"
            )
            Log.d("DB_DEBUG", "DOWNLOAD: " +"$dbFile")

            Log.d("DB_DEBUG", "disable: " +"${IoUtil.isFileExisted(dbFile)}")
            if (url.isEmpty()) {
                //use the last downloaded db, otherwise the bundled one
                if (IoUtil.isFileExisted(dbFile)) {
                    Log.d("DB_DEBUG", "DB Get from download file")
                    DisableDbService.newInstance(context, dbFile)
                } else {
                    Log.d("DB_DEBUG", "DB Get from assets")
                    DisableDbService.newInstance(context)

                }
            } else {

                Log.d("DB_DEBUG", "Downloading...")
                if (downloadDisable(context, url, downloadDir, zipFile)) {
                    decompressZip(zipFile, downloadDir)
                    DisableDbService.newInstance(context, dbFile)
                } else if (IoUtil.isFileExisted(dbFile)) {
                    DisableDbService.newInstance(context, dbFile)
                } else {
                    DisableDbService.newInstance(context)
                }
            }

        }


        /**
         * Downloads, parses and caches the root, replacing any earlier one. Through processXml it
         * also refreshes the repository's exit and disable directories. Always returns true.
         */
        fun updateMtrPrioritiesXml(context: Context, mtrPrioritiesXmlUrl: String): Boolean {
            val downloadDir = IoUtil.getDownloadDirPath(context)
            val downloadFile = IoUtil.getDownloadFilePath(
                context,
                "MtrAppPriorities.xml"
            )
            // Blocks until the download ends or times out. It always yields text, because on
            // failure it falls back to a saved file or the asset.
            val newXml = downloadXml(context, mtrPrioritiesXmlUrl, downloadDir, downloadFile)
            mtrXmlPrioritiesRoot = processXml(newXml)
            return true
        }

        private fun toHttpsUrl(url: String): String {
            val trimmed = url.trim()
            return if (trimmed.startsWith("http://", ignoreCase = true)) {
                "https://" + trimmed.substring("http://".length)
            } else {
                trimmed
            }
        }

        /**
         * Hands the zip at zipFilePath to ZipUtil to unpack into destDir. The zip file itself
         * stays where it is.
         */
        private fun decompressZip(zipFilePath: String, destDir: String): Unit {

            val zipFile = File(zipFilePath)
            ZipUtil.unzip(zipFile, destDir)

        }
        
        private fun downloadDisable(
            context: Context,
            url: String,
            destDir: String,
            destFile: String
        ): Boolean {
            Log.d("DOWNLOAD_disable", "downloadDirPath: " + destDir)
            Log.d("DOWNLOAD_disable", "downloadFilePath: " + destFile)
            // Starts as DOWNLOADING. The callback below replaces it with each status
            // DownloadHelper reports, and any other value ends the wait.
            var status: DownloadHelper.DownloadStatus = DownloadHelper.DownloadStatus.DOWNLOADING
            val startTime = Calendar.getInstance().timeInMillis
            // The zip is saved as E_Disable.zip in destDir. The final check looks at destFile, so
            // the two must name the same file for a fresh download to count.
            DownloadHelper.getInstance(context).requestDownload(
                url,
                destDir,
                "E_Disable.zip"
            ) { status = it }
            // wait until the download finishes or 5 seconds have passed
            while (status == DownloadHelper.DownloadStatus.DOWNLOADING) {
                val currentTime = Calendar.getInstance().timeInMillis
                // For example, a request started at t=0 that still reports DOWNLOADING at t=5001
                // ms is marked DOWNLOAD_TIMEOUT, and the method then returns false.
                val isTimeout = (currentTime - startTime) > 5000L
                if (isTimeout) {
                    status = DownloadHelper.DownloadStatus.DOWNLOAD_TIMEOUT
                }
            }
            // Success needs the wait to end before the timeout and the zip to exist at destFile,
            // so a file left by an earlier run also counts.
            return status != DownloadHelper.DownloadStatus.DOWNLOAD_TIMEOUT && IoUtil.isFileExisted(destFile)
        }

        private fun downloadFastExit(
            context: Context,
            url: String,
            destDir: String,
            destFile: String
        ): Boolean {
            Log.d("DOWNLOAD_FAST_EXIT", "downloadDirPath: " + destDir)
            Log.d("DOWNLOAD_FAST_EXIT", "downloadFilePath: " + destFile)
            // Uses the same polling scheme as downloadDisable, but the time limit comes from
            // FastExitConstants.
            var status: DownloadHelper.DownloadStatus = DownloadHelper.DownloadStatus.DOWNLOADING
            val startTime = Calendar.getInstance().timeInMillis
            DownloadHelper.getInstance(context).requestDownload(
                url,
                destDir,
                "E_ExitStrategy.zip"
            ) { status = it }
            // wait until the download finishes or 5 seconds have passed
            while (status == DownloadHelper.DownloadStatus.DOWNLOADING) {
                val currentTime = Calendar.getInstance().timeInMillis
                val isTimeout = (currentTime - startTime) > FastExitConstants.FAST_EXIT_DOWNLOAD_MAX_MILLISECOND
                if (isTimeout) {
                    status = DownloadHelper.DownloadStatus.DOWNLOAD_TIMEOUT
                }
            }
            // Only a timeout counts as failure. Any other final status, together with a file at
            // destFile, returns true, even if the file is from an earlier run.
            return status != DownloadHelper.DownloadStatus.DOWNLOAD_TIMEOUT && IoUtil.isFileExisted(destFile)
        }

        /**
         * Three repository objects share the one service instance. Both directory updates run on
         * xmlString before the root is read back.
         */
        private fun processXml(xmlString: String): MtrXmlPrioritiesRoot {
            MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
                .updateExitDirectory(xmlString)

            MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
                .updateDisableDirectory(xmlString)

            return MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
                .getMtrPrioritiesRoot()
        }

        private fun getXml(
            context: Context,
            url: String,
            downloadDirPath: String,
            downloadFilePath: String
        ): String? {
            var xmlString =
                HttpUtil.Get(url).let {
                    val value = JSONTokener(it).nextValue()
                    if (!(value is JSONObject || value is JSONArray) && it != null) {
                        IoUtil.saveFile(context, downloadFilePath, it)
                        it
                    } else if (IoUtil.isFileExisted(downloadFilePath)) {
                        //get the last xml from download directory
                        IoUtil.readFileDirectlyAsText(downloadFilePath)
                    } else {
                        AppDataUtil.putLong(context, "MTR_XML_LAST_UPDATE_DATETIME", 0L)
                        IoUtil.readAssetAsText(
                            context,
                            "xml/MtrAppPriorities.xml"
                        )
                    }
                }
            return xmlString
        }

        private fun downloadXml(
            context: Context,
            url: String,
            destDir: String,
            destFile: String
        ): String {
            // Polls in the same way as the zip downloads, with the time limit taken from
            // MtrPrioritiesXmlConstants.
            var status: DownloadHelper.DownloadStatus = DownloadHelper.DownloadStatus.DOWNLOADING
            val startTime = Calendar.getInstance().timeInMillis
            DownloadHelper.getInstance(context).requestDownload(
                url,
                destDir,
                "MtrAppPriorities.xml"
            ) { status = it }
            // wait until the download finishes or 5 seconds have passed
            while (status == DownloadHelper.DownloadStatus.DOWNLOADING) {
                val currentTime = Calendar.getInstance().timeInMillis
                val isTimeout = (currentTime - startTime) > MtrPrioritiesXmlConstants.MTR_PRIORITIES_XML_DOWNLOAD_MAX_MILLISECOND
                if (isTimeout) {
                    status = DownloadHelper.DownloadStatus.DOWNLOAD_TIMEOUT
                }
            }
            // The source is chosen by whether the file exists, not by the status. A timed-out
            // download still uses whatever file is at destFile, including one from an earlier run.
            // Only when there is no file is the bundled asset xml/MtrAppPriorities.xml read.
            val xmlString: String
            if (IoUtil.isFileExisted(destFile)) {
                xmlString = IoUtil.readFileDirectlyAsText(destFile)
            } else {
                xmlString = IoUtil.readAssetAsText(
                    context,
                    "xml/MtrAppPriorities.xml"
                )
            }
            return xmlString
        }

    }


}

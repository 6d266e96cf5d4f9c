package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Local.LocalFileService

/**
 * A repository for managing local file operations.
 *
 * This repository provides access to services for downloading data to local files
 * and reading data stored in local files.
 */
class LocalFileRepository(private val localFileService: LocalFileService) {


    /**
     * Downloads data from a specified URL and returns the file path.
     * Suspended function.
     *
     * @param url The URL from which to download data.
     * @param format The file format of the downloaded data.
     * @return The file path of the downloaded data.
     */
    suspend fun download(url: String?, format: String?): String {
        // url and format are nullable here but LocalFileService needs both: a null one throws.
        return localFileService.download(url!!, format!!)
    }

    /**
     * Reads data from a specified local file.
     *
     * @param path The file path of the local file to read.
     * @return A string containing the data read from the file.
     */
    fun read(path: String): String {
        // Not a suspend function, so the read runs synchronously on the calling thread.
        return localFileService.read(path)
    }
}

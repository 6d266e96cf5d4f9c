/*
 * Extracts every entry of a zip archive into a destination directory, creating that directory if
 * it is missing. Before anything is written, each entry's path is resolved to canonical form and
 * compared with the destination's canonical path. An entry that resolves outside the destination
 * throws SecurityException and stops the loop, and entries already extracted stay on disk. File
 * entries are streamed through a fixed buffer, and directory entries become empty directories.
 */
package com.fenbetec.socialinclusion.Utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

class ZipUtil {
    companion object {
        private const val BUFFER_SIZE = 4096


        fun unzip(zipFilePath: File, destDirectory: String) {
            val destDir = File(destDirectory)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }

            // Canonical form resolves "." and ".." segments and symbolic links, so the check in
            // isInsideBase compares real locations rather than raw strings.
            val basePath = File(destDirectory + File.separator).canonicalPath

            ZipFile(zipFilePath).use { zip ->
                zip.entries().asSequence().forEach { entry ->
                    zip.getInputStream(entry).use { input ->
                        val filePath = destDirectory + File.separator + entry.name
                        if (!isInsideBase(basePath, File(filePath).canonicalPath)) {
                            throw SecurityException("Zip entry is outside of the target directory: " + entry.name)
                        }
                        if (!entry.isDirectory) {
                            // Extract file
                            File(filePath).parentFile?.mkdirs()
                            // The parent directories were created just above because an archive
                            // may list a file before its directory entry, or omit that entry
                            // entirely.
                            extractFile(input, filePath)
                        } else {
                            // Create empty directory
                            val dir = File(filePath)
                            dir.mkdir()
                        }
                    }
                }
            }
        }

        private fun isInsideBase(basePath: String, targetPath: String): Boolean {
            // The trailing separator stops a sibling such as /data/out2 from passing as inside
            // /data/out. The equality test admits the base directory itself.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            return targetPath == basePath || targetPath.startsWith(prefix)
        }

        private fun extractFile(inputStream: InputStream, destFilePath: String) {
            BufferedOutputStream(FileOutputStream(destFilePath)).use { bos ->
                val bytesIn = ByteArray(BUFFER_SIZE)
                var read: Int
                // read returns the number of bytes filled, or -1 at end of stream. Only that count
                // is written, so a short final chunk adds no stale buffer bytes.
                while (inputStream.read(bytesIn).also { read = it } != -1) {
                    bos.write(bytesIn, 0, read)
                }
            }
        }
    }

}

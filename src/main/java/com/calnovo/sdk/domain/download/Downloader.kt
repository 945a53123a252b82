package com.calnovo.sdk.domain.download

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

private const val BUFFER_SIZE = 8192
private const val TEMP_EXT = ".part"

class Downloader() {

    private fun saveToFile(downloadedInputStream: InputStream, path: String) {
        // Parent directories are created so nested destination paths can be written.
        val parentDirectory = File(path).parentFile
        parentDirectory?.mkdirs()

        // Content is written to a temporary file and renamed once fully read
        val outputFile = File("$path$TEMP_EXT")
        val downloadedFileOutputStream = FileOutputStream(outputFile)
        val buffer = ByteArray(BUFFER_SIZE)

        var len1 = 0
        // Assigns and tests the read count in one expression; read returns -1 at end of stream.
        try {
            while ({ len1 = downloadedInputStream.read(buffer); len1 }() != -1) {
                downloadedFileOutputStream.write(buffer, 0, len1)
            }
        } catch (e: IOException) {
            runCatching { downloadedFileOutputStream.close() }
            runCatching { downloadedInputStream.close() }
            throw e
        }
        val renamedOutputFile = File(path)
        // The final path only appears once all bytes are read, so a file existing at the path
        // marks a finished download.
        outputFile.renameTo(renamedOutputFile)

        // Close failures are ignored; by this point the file has already been renamed.
        try {
            downloadedFileOutputStream.flush()
            downloadedFileOutputStream.close()
            downloadedInputStream.close()
        } catch (ignored: IOException) {
            // no-op redundant operations.
        }
    }

    /**
     * Downloads a file based on a [URL] and saves it in [destination].
     *
     * @param urlToDownload [URL] to be downloaded.
     * @param destination absolute path where the contents of [urlToDownload] will be saved.
     */
    @Throws(IOException::class)
    fun downloadFile(urlToDownload: URL, destination: String) {
        val urlConnection = urlToDownload.openConnection()
        val inputStream = BufferedInputStream(urlConnection.getInputStream())
        saveToFile(inputStream, destination)
    }
}

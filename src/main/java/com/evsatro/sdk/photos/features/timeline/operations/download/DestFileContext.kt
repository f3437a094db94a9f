/*
 * Writes a download into a local directory through a temporary sibling file and moves it to a free
 * final name only when writing finishes. initFilePaths must run first, because it sets
 * destFilePath and the temp file that getStream opens lazily and then reuses. On success,
 * finishWriting picks an unused name, updates destFilePath and renames the temp file, so a later
 * passToScanner scans the final path. On failure, closeWithError closes the stream and deletes the
 * temp file.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import android.content.Context
import android.media.MediaScannerConnection
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.utils.LogUtilKt.getTagFamilyChips
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal class DestFileContext(
    val context: Context,
    val destPath: String,
    override val isPassToScan: Boolean,
    override val isFamily: Boolean,
    private val logger: LoggerWrapper,
) : DestContext() {
    private val TAG = "PhDestFileCtx${getTagFamilyChips(isFamily)}"

    lateinit var destFilePath: String
        private set
    private var tempFile: File? = null
    private var stream: FileOutputStream? = null

    /**
     * Appends the temp suffix plus a counter starting at 0 and returns the first path not on disk;
     * for example "/d/a.jpg" gives "/d/a.jpg.DNL0", or "/d/a.jpg.DNL1" if that file already
     * exists.
     */
    private fun createTempLocalFilePath(basePath: String): String {
        var i = 0
        var uniqueFile: String
        do {
            uniqueFile = basePath + TEMP_FILE_EXT + i
        } while (File(uniqueFile).exists() && i++ != Int.MAX_VALUE)
        return uniqueFile
    }

    /**
     * Keeps the requested path when it is free; otherwise it inserts " (n)" before the extension,
     * so "a.jpg" becomes "a (1).jpg", then "a (2).jpg", and a name with no extension becomes "a
     * (1)".
     */
    private fun uniqueTargetLocalFile(path: String): File {
        val targetFile = File(path)
        if (!targetFile.exists()) return targetFile

        for (i in 1..Int.MAX_VALUE) {
            val name = targetFile.nameWithoutExtension
            val extension = targetFile.extension
            val newFile = File(targetFile.parent, if (extension.isEmpty()) "$name ($i)" else "$name ($i).$extension")
            if (!newFile.exists()) return newFile
        }

        throw IllegalStateException("Can't create unique output file name for '$path'")
    }

    override fun closeStream() {
        try {
            stream?.close()
        } catch (_: Exception) {
        }
        stream = null
    }

    override fun closeWithError(e: Throwable) {
        closeStream()
        tempFile?.also { file ->
            logger.logV(TAG, "Deleting temporary local file: ${file.absolutePath}")
            file.delete()
        } ?: run {
            logger.logV(TAG, "Temp file not created, skipping deletion")
        }
        tempFile = null
    }

    override fun finishWriting() {
        val localFile = uniqueTargetLocalFile(destFilePath).also {
            destFilePath = it.absolutePath
        }
        logger.logV(TAG, "Renaming temporary file to unique original name: '${tempFile?.absolutePath}' -> '${localFile.absolutePath}'")
        tempFile?.renameTo(localFile)
    }

    @Throws(FileNotFoundException::class)
    override fun getStream(): FileOutputStream {
        if (stream == null) {
            logger.logV(TAG, "Opening output stream for '${tempFile?.absolutePath}")
            stream = FileOutputStream(tempFile)
        }
        return stream!!
    }

    fun initFilePaths(fileName: String) {
        // File.name keeps only the last path segment, so "sub/a.jpg" is written as "a.jpg"
        // directly under destPath. Trailing separators are trimmed below, so "/d/" and "/d" both
        // give "/d/a.jpg".
        val name = File(fileName).name
        require(name.isNotEmpty() && name != "." && name != "..") { "Invalid file name '$fileName'" }
        destFilePath = destPath.trimEnd(File.separatorChar) + File.separatorChar + name
        tempFile = File(createTempLocalFilePath(destFilePath))
    }

    override val isStreamOpened: Boolean
        get() = stream != null

    override fun passToScanner() {
        if (isPassToScan) MediaScannerConnection.scanFile(
            context,
            arrayOf(destFilePath),
            null,
            null
        )
    }

    private companion object {
        @Deprecated("Filename conflict processing should be rewritten to the 'space has been exhausted' algorithm, with setting a status or throw an exception")
        const val TEMP_FILE_EXT = ".DNL"
    }
}

/*
 * Streams a file into an HTTP request body from a byte offset to the end, in 512,000-byte chunks,
 * and tells a ProgressObserver the size of each chunk. writeTo skips to the offset, then reads,
 * writes and flushes one chunk at a time, and a read failure surfaces as LoadFileException.
 * Progress is reported only until one writeTo call completes.
 */
package com.evsatro.cloudikecontacts.core.uploader

import okio.BufferedSink
import okhttp3.RequestBody
import okhttp3.MediaType
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Class RequestProgressBody - Custom RequestBody that reports upload progress
 *
 * @property contentType MediaType
 * @property file Uploaded file instance
 * @property offset Segment offset
 * @property progressObserver ProgressObserver
 */
class RequestProgressBody(
    private val contentType: MediaType,
    private val file: File,
    private val offset: Long,
    private val progressObserver: ProgressObserver
) : RequestBody() {
    private val buffer = ByteArray(PROGRESS_SEGMENT_SIZE.toInt())
    /**
     * Set only after a complete write, so later writes of the same body send their bytes without
     * reporting them again.
     */
    private var isObserverNotified = false

    override fun contentLength(): Long {
        // For example, a 1,500,000-byte file at offset 1,000,000 gives 500,000.
        return file.length() - offset
    }

    override fun contentType(): MediaType {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        val inputStream: FileInputStream = file.inputStream()

        inputStream.use { fileInputStream ->
            // Skip to the segment offset
            var inputStreamOffset = 0L
            // skip may move fewer bytes than asked, so it is repeated until the offset is reached.
            while (inputStreamOffset < offset) {
                inputStreamOffset += try {
                    fileInputStream.skip(offset - inputStreamOffset)
                } catch (exception: IOException) {
                    throw LoadFileException(exception)
                }
            }

            while (true) {
                val read = try {
                    fileInputStream.read(buffer)
                } catch (exception: IOException) {
                    throw LoadFileException(exception)
                }

                // A value of -1 marks the end of the file.
                if (read < 0) {
                    break
                }

                sink.write(buffer, 0, read)
                // Flushing before reporting means each report follows bytes already handed to the
                // sink.
                sink.flush()

                if (!isObserverNotified) {
                    progressObserver.onSegmentUpload(read)
                }
            }
        }
        isObserverNotified = true
    }

    interface ProgressObserver {
        fun onSegmentUpload(bytesRead: Int)
    }

    companion object {
        /**
         * Update progress for each 512 KB
         */
        private const val PROGRESS_SEGMENT_SIZE = 512 * 1000L
    }
}

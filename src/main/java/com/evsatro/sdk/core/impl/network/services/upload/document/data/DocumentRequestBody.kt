/*
 * Streams part of a content-URI file as an OkHttp request body. writeTo opens the file through the
 * ContentResolver, skips to offset and copies at most contentLength bytes to the sink. It copies
 * in segments of up to 1 MB and flushes each one. Between steps it checks the given coroutine Job,
 * and once that Job is cancelled it cancels every call on the OkHttp dispatcher and aborts with
 * IllegalStateException.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document.data

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.utils.skipFully
import kotlinx.coroutines.Job
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

class DocumentRequestBody(
    private val itemUri: Uri,
    private val offset: Long,
    private val contentLength: Long,
    private val contentType: MediaType?,
    private val context: Context,
    private val coroutineJob: Job,
    private val httpClientDispatcher: Dispatcher
) : RequestBody() {

    interface ProgressObserver {
        fun onSegmentUpload(segmentSize: Int)
    }

    companion object {
        private const val PROGRESS_SEGMENT_SIZE = 1024L * 1024L // 1MB
    }

    private var isObserverNotified: Boolean = false
    /**
     * Allocated once per instance and reused by every writeTo call on it.
     */
    private val buffer = ByteArray(PROGRESS_SEGMENT_SIZE.toInt())

    override fun contentType() = contentType

    override fun contentLength() = contentLength

    override fun writeTo(sink: BufferedSink) {
        // Each call reopens the stream and skips to offset, so a repeated writeTo starts from the
        // same position; a null stream aborts with IllegalStateException.
        context.contentResolver.openInputStream(itemUri)?.use { stream ->
            var sentContentLength = 0L

            var remainingByteCount = contentLength
            stream.skipFully(offset)

            while (true) {
                // Example: a contentLength of 2.5 MB reads segments of 1 MB, 1 MB, then 0.5 MB.
                // With a contentLength of 0 the segment is 0, the read returns 0, and the loop
                // ends at the length check.
                val segmentSize = if (remainingByteCount > PROGRESS_SEGMENT_SIZE) {
                    PROGRESS_SEGMENT_SIZE
                } else {
                    remainingByteCount
                }.toInt()
                // A read failure is rethrown as IllegalStateException without a cause, so the
                // IOException is not passed on.
                val readCount = try {
                    stream.read(buffer, 0, segmentSize)
                } catch (e: IOException) {
                    throw IllegalStateException()
                }
                // End of stream stops the loop even if fewer than contentLength bytes have been
                // sent.
                if (readCount == -1) break

                // Checked after the read, after the write and after the flush, so a cancelled job
                // stops the upload at the next step; cancelAll also cancels any other call queued
                // or running on the same dispatcher.
                if (coroutineJob.isCancelled) {
                    httpClientDispatcher.cancelAll()
                    throw IllegalStateException()
                }

                sink.write(buffer, 0, readCount)
                if (coroutineJob.isCancelled) {
                    httpClientDispatcher.cancelAll()
                    throw IllegalStateException()
                }
                sink.flush()

                if (coroutineJob.isCancelled) {
                    httpClientDispatcher.cancelAll()
                    throw IllegalStateException()
                }

                sentContentLength += readCount
                remainingByteCount -= readCount

                if (sentContentLength >= contentLength) break
            }
        } ?: throw IllegalStateException()
        isObserverNotified = true
    }
}

/*
 * Streams a file to OkHttp as a request body, starting at a byte offset, and reports upload
 * progress through a callback. writeTo reads the file in chunks of at most bufferSize bytes, then
 * writes and flushes each chunk to the sink. Between these steps it checks whether the given
 * coroutine context is still active. If the context is not active, it throws
 * CancellationException, which stops the upload midway.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.logger.LoggerWrapper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.isActive
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class PostBookUpdateBody(
    private val bufferSize: Int,
    private val coroutineContext: CoroutineContext,
    private val contentType: MediaType,
    private val file: FileWrapper,
    private val fileOffset: Long,
    private val block: (progress: Float) -> Unit,
    private val logger: LoggerWrapper
) : RequestBody() {

    /**
     * This array is reused for every chunk, and each read fills only its first bytesReadToSend
     * bytes.
     */
    private val buffer = ByteArray(PROGRESS_SEGMENT_SIZE.toInt())

    /**
     * Throws when the coroutine owning this upload has been cancelled, so a cancelled upload stops
     * between I/O steps.
     */
    private fun throwIfNonActive() {
        if (!coroutineContext.isActive) {
            throw CancellationException()
        }
    }

    /**
     * Only the bytes after the offset are declared, so a 20000-byte file with offset 5000 reports
     * 15000.
     */
    override fun contentLength(): Long = file.length - fileOffset

    override fun contentType(): MediaType = contentType

    override fun writeTo(sink: BufferedSink) {
        val total = file.length
        val inputStream = file.inputStream()
        inputStream.use {
            // An empty file sends nothing and never calls the progress callback.
            if (file.length == 0L) {
                return
            }
            var remainingBytes = file.length
            inputStream.skip(fileOffset)
            // Progress is reported as 0 before any bytes are sent.
            block.invoke(0f)
            var totalBytesRead = 0
            do {
                // Example with bufferSize 8192 and a 20000-byte file at offset 0: the chunks are
                // 8192, 8192 and 3616 bytes, and progress goes 0.41, 0.82, 1.0.
                val bytesReadToSend = min(remainingBytes.toInt(), bufferSize)
                val bytesRead = inputStream.read(buffer, 0, bytesReadToSend)
                // A negative count means the stream ended early, so the loop exits.
                if (bytesRead < 0) {
                    break
                }
                throwIfNonActive()
                sink.write(buffer, 0, bytesRead)
                throwIfNonActive()
                sink.flush()
                throwIfNonActive()
                totalBytesRead += bytesRead
                remainingBytes -= bytesRead.toLong()
                // Progress is the bytes sent so far divided by the full file length.
                block.invoke(totalBytesRead.toFloat() / total.toFloat())

                logger.logD("ContactsUpdateReader", "Motion Reading:\n" +
                        "\ttype - $contentType\n" +
                        "\tcontent size - $total\n" +
                        "\ttotal read - $totalBytesRead\n" +
                        "\trequire read - $remainingBytes")
            } while (totalBytesRead < total)
        }
    }

    companion object {
        private const val PROGRESS_SEGMENT_SIZE: Long = 500 * 1024
    }
}

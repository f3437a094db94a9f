/*
 * Streams part of a content URI as an OkHttp request body. Each writeTo call opens the stream
 * through the content resolver and copies chunks into the sink, flushing after each one. After
 * every chunk it checks the coroutine context. If that context is inactive, it cancels the
 * dispatcher's calls and throws LoadFileCancellationException.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.data

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.impl.network.services.upload.exceptions.LoadFileCancellationException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.skipFully
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.isActive
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

internal data class MediaRequestBody(
    private val context: Context,
    private val uri: Uri,
    private val contentOffset: Long,
    private val contentLength: Long,
    private val contentType: MediaType?,
    private val coroutineContext: CoroutineContext,
    private val httpClientDispatcher: Dispatcher,
    private val logger: LoggerWrapper,
) : RequestBody() {
    override fun contentLength(): Long = contentLength
    override fun contentType(): MediaType? = contentType

    // Cancels pending HTTP calls and aborts the upload once the coroutine is no longer active
    private fun throwIfNonActive() {
        if (!coroutineContext.isActive) {
            // cancelAll cancels every queued and running call on this dispatcher, not only the
            // current upload.
            httpClientDispatcher.cancelAll()
            throw LoadFileCancellationException()
        }
    }

    override fun writeTo(sink: BufferedSink) {
        context.contentResolver.openInputStream(uri).use { input ->
            var contentLengthX = contentLength
            // A null stream from the resolver makes require throw IllegalArgumentException.
            require(input != null) {
                "Input stream is not available for uri '$uri'"
            }
            // A length of zero or less writes nothing.
            if (contentLengthX > 0) {
                // Reads in chunks of about 1/50 of the content, at least one byte
                val readBuffer =
                    ByteArray((min(contentLengthX, Integer.MAX_VALUE.toLong()) / 50).toInt().coerceAtLeast(1))
                var bytesRead = 0
                // Skipping contentOffset bytes first means the body covers bytes contentOffset up
                // to contentOffset + contentLength.
                input.skipFully(contentOffset)
                // Stops once the remaining count reaches zero or read returns -1 at end of stream.
                while (contentLengthX > 0 && input.read(readBuffer).also { bytesRead = it } >= 0) {
                    val correctedBytesRead =
                        min(contentLengthX, bytesRead.toLong())
                    sink.write(readBuffer, 0, correctedBytesRead.toInt())
                    sink.flush()
                    // Checking after each flush lets cancellation stop the upload between chunks.
                    throwIfNonActive()
                    contentLengthX -= correctedBytesRead
                }
            }
        }
    }
}

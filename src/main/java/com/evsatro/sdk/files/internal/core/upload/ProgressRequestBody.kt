/*
 * Streams a content Uri to OkHttp starting at a byte offset, reporting percent progress after each
 * buffer. writeTo opens the stream and copy skips the first offset bytes, then writes and flushes
 * chunk by chunk; read failures are wrapped in LoadFileException.
 */
package com.evsatro.sdk.files.internal.core.upload

import okio.BufferedSink

import android.content.Context
import android.net.Uri

import com.evsatro.sdk.core.logger.LoggerWrapper

import okhttp3.MediaType
import okhttp3.RequestBody

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

internal class ProgressRequestBody(
    private val mediaType: MediaType,
    private val size: Long,
    private val offset: Long,
    private val uri: Uri,
    private val progressCallback: ProgressCallback,
    private val context: Context,
    private val logger: LoggerWrapper,
) : RequestBody() {

    private val buffer: ByteArray = ByteArray(DEFAULT_BUFFER_SIZE)

    override fun contentLength(): Long {
        // Only the bytes after offset are sent, e.g. size 1000 and offset 400 give 600.
        return size - offset
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        // If openInputStream yields null, writeTo returns without writing any bytes.
        @Suppress("TooGenericExceptionCaught")
        (try {
            (context.contentResolver.openInputStream(uri) ?: return).use {
                copy(it, sink)
            }
        } catch (e: Throwable) {
            logger.logE("ProgressRequestBody", "Error while uploading file", e)
            // OkHttp fails the call only on an IOException; anything else would end the process.
            throw e as? IOException ?: LoadFileException(e)
        })
    }

    private fun copy(inputStream: InputStream, sink: BufferedSink) {
        var total = 0L
        var read: Int
        var skipped = 0L

        // skip may return 0 before the end, so one read() tells a stall from end of stream; ending
        // before offset throws EOFException, which the catch wraps.
        while (skipped < offset) {
            skipped += try {
                inputStream.skip(offset - skipped).takeIf { it > 0 }
                    ?: if (inputStream.read() < 0) throw EOFException() else 1L
            } catch (e: IOException) {
                throw LoadFileException(e)
            }
        }

        while (true) {
            read = try {
                inputStream.read(buffer)
            } catch (e: IOException) {
                throw LoadFileException(e)
            }

            if (read < 0) return

            total += read
            sink.write(buffer, 0, read)
            sink.flush()
            // The percentage includes skipped bytes, e.g. size 1000, offset 400 and 100 sent give
            // 50.
            progressCallback.onProgress(((total + skipped) * 100 / size).toInt())
        }
    }
}

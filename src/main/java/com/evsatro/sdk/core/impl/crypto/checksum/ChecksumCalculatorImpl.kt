/*
 * Computes a SHA-1 checksum of a whole file or a byte range, reached by content Uri or by File,
 * and formats it as the "sha1:" prefix followed by URL-safe Base64 without line breaks. Each
 * public calculate opens a stream and hands it to the private calculate, which reads the range in
 * chunks, checks for coroutine cancellation after every read and finishes the digest.
 * isChecksumValid recognises only the prefix this class writes.
 */
package com.evsatro.sdk.core.impl.crypto.checksum

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Base64
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.utils.skipFully
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal class ChecksumCalculatorImpl(private val context: Context) : ChecksumCalculator {

    /**
     * This one value picks both the digest name and the prefix, so the two stay in step.
     */
    private val algorithm = ChecksumAlgorithm.SHA1
    private val digesterAlgorithm: String = when (algorithm) {
        ChecksumAlgorithm.SHA1 -> SHA1_DIGESTER_ALGORITHM
        ChecksumAlgorithm.MD5 -> MD5_DIGESTER_ALGORITHM
    }
    private val checksumPrefix = when (algorithm) {
        ChecksumAlgorithm.SHA1 -> SHA1_PREFIX
        ChecksumAlgorithm.MD5 -> MD5_PREFIX
    }

    /**
     * Takes a fiftieth of the size after capping it at Int.MAX_VALUE, with a floor of 1: 1,000,000
     * bytes gives 20,000, while 10 bytes or a length of zero or below gives 1.
     */
    private fun calculateBufferSize(contentSize: Long) =
        (min(contentSize, Int.MAX_VALUE.toLong()) / 50).coerceAtLeast(1)
    private fun encodeToString(byteArray: ByteArray): String =
        Base64.encodeToString(byteArray, Base64.NO_WRAP or Base64.URL_SAFE)

    @SuppressLint("Recycle")
    override suspend fun calculate(uri: Uri): String {
        val fd = context.contentResolver.openAssetFileDescriptor(uri, "r") ?: throw IllegalArgumentException("No access to file descriptor!")
        // The descriptor is opened only to read the length and is closed before the content stream
        // is opened.
        val length = fd.use { it.length }
        return context.contentResolver.openInputStream(uri)?.use {
            calculate(it, 0, length)
        } ?: throw NullPointerException("No access to file!")
    }

    override suspend fun calculate(uri: Uri, offset: Long, length: Long): String = context.contentResolver.openInputStream(uri)?.use {
        calculate(it, offset, length)
    } ?: throw NullPointerException("No access to file!")

    override suspend fun calculate(file: File): String = FileInputStream(file).use {
        calculate(it, 0, file.length())
    }

    override suspend fun calculate(file: File, offset: Long, length: Long): String = FileInputStream(file).use {
        calculate(it, offset, length)
    }

    private suspend fun calculate(inputStream: InputStream, offset: Long, length: Long): String {
        inputStream.use {
            val digester = MessageDigest.getInstance(digesterAlgorithm)
            val buffer = ByteArray(calculateBufferSize(length).toInt())
            inputStream.skipFully(offset)
            var bytesToRead = length
            // Reading stops after length bytes even if the stream holds more. With length 125 the
            // buffer is 2 bytes, and after 62 full reads the min below drops the last read's extra
            // byte. A length of zero or below skips the loop and yields the digest of no bytes.
            while (bytesToRead > 0) {
                val countOfBytesRead = inputStream.read(buffer)
                if (countOfBytesRead < 0) break // Stream ended before `length` bytes were read
                // Checked after every read so that cancelling the coroutine stops a long hash; use
                // still closes the stream.
                if (!currentCoroutineContext().isActive) {
                    throw CancellationException()
                }
                val countOfBytes = min(bytesToRead, countOfBytesRead.toLong())
                digester.update(buffer, 0, countOfBytes.toInt())
                bytesToRead -= countOfBytes
            }
            val result = digester.digest()
            // A 20-byte SHA-1 digest encodes to 28 characters, including one '=' pad, so the
            // result is 33 characters.
            return checksumPrefix + encodeToString(result)
        }
    }

    /**
     * Only the prefix is checked, not the length or the Base64 body.
     */
    override fun isChecksumValid(checksum: String): Boolean = checksum.startsWith(checksumPrefix)

    companion object {
        private const val SHA1_PREFIX = "sha1:"
        private const val MD5_PREFIX = "md5:"
        private const val SHA1_DIGESTER_ALGORITHM = "SHA1"
        private const val MD5_DIGESTER_ALGORITHM = "MD5"
    }
}

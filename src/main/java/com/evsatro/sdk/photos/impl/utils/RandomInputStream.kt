/*
 * Serves random bytes as an InputStream: endless when limit is negative, otherwise ending after
 * limit bytes, counted down in remaining.
 */
package com.evsatro.sdk.photos.impl.utils

import java.io.IOException
import java.io.InputStream
import java.util.Random
import kotlin.math.min

internal class RandomInputStream(private val limit: Long = -1L) : InputStream() {
    private var remaining: Long = limit
    private val generator = Random()
    private var closed = false

    private fun checkOpen() {
        if (closed) throw IOException("Input stream closed")
    }

    override fun read(): Int {
        checkOpen()
        if (limit >= 0 && remaining <= 0) return -1
        // nextInt() % 256 lies in -255..255; negating gives 0..255, so -7 becomes 7.
        var value = generator.nextInt() % 256
        if (value < 0) value = -value
        if (limit >= 0) remaining--
        return value
    }

    override fun read(data: ByteArray, offset: Int, length: Int): Int {
        checkOpen()
        var l = length
        if (limit < 0) {
            val bytes = ByteArray(l)
            generator.nextBytes(bytes)
            System.arraycopy(bytes, 0, data, offset, l)
        } else {
            if (remaining <= 0) {
                l = -1
            } else {
                // Caps the read at what remains: remaining 10 with length 64 copies 10 bytes, and
                // the next call returns -1.
                l = min(l.toLong(), remaining).toInt()
                val bytes = ByteArray(l)
                generator.nextBytes(bytes)
                System.arraycopy(bytes, 0, data, offset, l)
                remaining -= l.toLong()
            }
        }
        return l
    }

    override fun available(): Int {
        // Does not check closed; an endless stream reports Int.MAX_VALUE.
        return if (limit >= 0) min(Int.MAX_VALUE.toLong(), remaining).toInt() else Int.MAX_VALUE
    }

    override fun skip(n: Long): Long {
        checkOpen()
        return when {
            // An endless stream reports every requested byte as skipped without generating any.
            limit < 0 -> n
            // Returns 0 when exhausted.
            remaining <= 0 -> 0L
            else -> {
                val skipped = min(n, remaining)
                remaining -= skipped
                skipped
            }
        }
    }

    override fun close() {
        // Afterwards, read and skip throw IOException.
        closed = true
    }

    override fun read(data: ByteArray): Int {
        checkOpen()
        return read(data, 0, data.size)
    }
}

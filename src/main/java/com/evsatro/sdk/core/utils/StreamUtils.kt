package com.evsatro.sdk.core.utils

import java.io.InputStream

/**
 * Skips count bytes, or up to the end of the stream. skip may move fewer bytes than asked, or none
 * before the end, so one byte is read whenever it moves none. The checksum and the upload bodies
 * skip with this, so the bytes they hash and send start at the same place.
 */
internal fun InputStream.skipFully(count: Long) {
    var bytesToSkip = count
    while (bytesToSkip > 0) {
        val skipped = skip(bytesToSkip)
        if (skipped > 0) bytesToSkip -= skipped else if (read() < 0) break else bytesToSkip--
    }
}

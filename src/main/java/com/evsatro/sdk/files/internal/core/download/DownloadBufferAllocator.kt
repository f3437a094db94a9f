/*
 * Returns a new 51200-byte array on every invocation.
 */
package com.evsatro.sdk.files.internal.core.download

private object DownloadBufferAllocator : () -> ByteArray {
    override fun invoke(): ByteArray {
        return ByteArray(51200)
    }
}

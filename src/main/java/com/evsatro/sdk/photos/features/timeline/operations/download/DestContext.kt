/*
 * Abstract download destination: callers open or reuse one output stream, write, then either
 * finish and optionally hand the result to the media scanner, or close with an error to discard
 * it.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import java.io.FileNotFoundException
import java.io.FileOutputStream

internal sealed class DestContext {
    abstract val isPassToScan: Boolean
    abstract val isFamily: Boolean

    @Throws(FileNotFoundException::class)
    abstract fun getStream(): FileOutputStream
    abstract val isStreamOpened: Boolean
    abstract fun closeStream()

    abstract fun passToScanner()

    abstract fun closeWithError(e: Throwable)
    abstract fun finishWriting()
}

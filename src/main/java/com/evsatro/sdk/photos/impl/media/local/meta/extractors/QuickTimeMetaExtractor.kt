/*
 * Adds QuickTime creation time and video dimensions to the base extraction. The creation time is
 * parsed from the container directory and the size from the first video directory; extract copies
 * the base MediaMetadata and keeps each base field wherever its QuickTime value is null.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.mov.QuickTimeDirectory
import com.drew.metadata.mov.media.QuickTimeVideoDirectory
import java.text.SimpleDateFormat
import java.util.Locale

internal class QuickTimeMetaExtractor: BaseMetaExtractor() {
    private fun extractCreationDateTime(metadata: Metadata): Long? {
        return runCatching {
            // The return null exits the function from within the inline runCatching; a missing tag
            // or a string that does not match the English-locale pattern throws and becomes null.
            val directory = metadata.getFirstDirectoryOfType(QuickTimeDirectory::class.java) ?: return null
            val timeStr = directory.getString(QuickTimeDirectory.TAG_CREATION_TIME)
            // Mon Jan 01 00:00:00 GMT 19040
            SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(timeStr)?.time ?: 0
        }.getOrNull()
    }

    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        // Width and height both come from the first video directory, so one failing read drops the
        // whole pair.
        val directory = metadata.getFirstDirectoryOfType(QuickTimeVideoDirectory::class.java) ?: return null

        return runCatching {
            val width = directory.getInt(QuickTimeVideoDirectory.TAG_WIDTH)
            val height = directory.getInt(QuickTimeVideoDirectory.TAG_HEIGHT)
            Pair(width, height)
        }.getOrNull()
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val createdAt = extractCreationDateTime(metadata)
        val widthHeight = extractWidthHeight(metadata)
        val mediaMetadata = super.extract(metadata)
        return mediaMetadata.copy(
            createdAt = createdAt ?: mediaMetadata.createdAt,
            width = widthHeight?.first ?: mediaMetadata.width,
            height = widthHeight?.second ?: mediaMetadata.height,
        )
    }
}

/*
 * Reads an MP4 video's creation time and frame size from its first MP4 video directory and lays
 * them over the base result, keeping each base field it cannot read.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.mp4.media.Mp4VideoDirectory
import java.text.SimpleDateFormat
import java.util.Locale

class MP4MetaExtractor : BaseMetaExtractor() {

    /**
     * Only the full form with a zone field is accepted; a missing tag or text in any other form
     * throws inside runCatching, giving null and leaving the base time in place.
     */
    private fun extractCreationDateTime(metadata: Metadata): Long? {
        val directory = metadata.getFirstDirectoryOfType(Mp4VideoDirectory::class.java) ?: return null

        return kotlin.runCatching {
            val datetimeStr = directory.getString(Mp4VideoDirectory.TAG_CREATION_TIME)
            val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
            sdf.parse(datetimeStr)?.time ?: 0L
        }.getOrNull()
    }

    /**
     * getInt throws on an absent tag, so width and height are replaced together or not at all.
     */
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directory = metadata.getFirstDirectoryOfType(Mp4VideoDirectory::class.java) ?: return null

        return kotlin.runCatching {
            directory.getInt(Mp4VideoDirectory.TAG_WIDTH) to directory.getInt(Mp4VideoDirectory.TAG_HEIGHT)
        }.getOrNull()
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val createdAt = extractCreationDateTime(metadata)
        val widthAndHeight = extractWidthHeight(metadata)
        val baseMetadata = super.extract(metadata)

        return baseMetadata.copy(
            createdAt = createdAt ?: baseMetadata.createdAt,
            width = widthAndHeight?.first ?: baseMetadata.width,
            height = widthAndHeight?.second ?: baseMetadata.height
        )
    }
}

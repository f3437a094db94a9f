/*
 * Reads an AVI video's creation time and frame size from its AVI metadata directory and lays them
 * over the general result of BaseMetaExtractor, keeping the base value for each field it cannot
 * read.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.avi.AviDirectory
import java.text.SimpleDateFormat
import java.util.Locale

class AviMetaExtractor : BaseMetaExtractor() {

    /**
     * Returns epoch milliseconds, or null when there is no AVI directory or neither text form
     * parses; a missing tag makes both parse calls throw, which the outer runCatching turns into
     * null.
     */
    private fun extractCreationDateTime(metadata: Metadata): Long? {
        val directory = metadata.getFirstDirectoryOfType(AviDirectory::class.java) ?: return null

        return kotlin.runCatching {
            // 320: AVI date-time tag
            val datetimeStr = directory.getString(320)
            // Expects the "EEE MMM dd HH:mm:ss z yyyy" text form, with or without the zone field.
            // ENGLISH keeps day and month names parseable whatever the device locale.
            val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
            // A string without the zone field fails here and is retried with the zone-less
            // pattern, which reads it in the JVM's default time zone.
            val parsed = kotlin.runCatching { sdf.parse(datetimeStr) }.getOrNull()
                ?: SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH).parse(datetimeStr)
            parsed?.time ?: 0L
        }.getOrNull()
    }

    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directory = metadata.getFirstDirectoryOfType(AviDirectory::class.java) ?: return null

        return kotlin.runCatching {
            // getInt throws when a tag is absent, so one missing dimension drops the whole pair
            // and both base values are kept.
            directory.getInt(AviDirectory.TAG_WIDTH) to directory.getInt(AviDirectory.TAG_HEIGHT)
        }.getOrNull()
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val createdAt = extractCreationDateTime(metadata)
        val widthAndHeight = extractWidthHeight(metadata)
        val baseMetadata = super.extract(metadata)

        return baseMetadata.copy(
            createdAt = createdAt ?: baseMetadata.createdAt,
            width = widthAndHeight?.first ?: baseMetadata.width,
            height = widthAndHeight?.second ?: baseMetadata.height,
        )
    }
}

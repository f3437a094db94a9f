/*
 * Fills in PNG creation time and pixel dimensions over the base extraction. extract reads both
 * values, then copies the base MediaMetadata, keeping each base field wherever the PNG value came
 * back null, so any read or parse failure falls back to the base result.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.png.PngDirectory
import java.text.SimpleDateFormat
import java.util.Locale

internal class PngMetaExtractor: BaseMetaExtractor() {
    private fun extractCreationDateTime(metadata: Metadata): Long? {
        return runCatching {
            val pngHeaderDirectories =
                metadata.getDirectoriesOfType(PngDirectory::class.java) ?: return null
            val timeStr = pngHeaderDirectories.firstNotNullOf {
                it.getString(14)
            }
            // yyyy:mm:dd HH:MM:SS
            SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH).parse(timeStr)?.time ?: 0
        }.getOrNull()
    }

    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        // Only the first PNG directory is read; a missing tag makes getInt throw, which yields
        // null.
        val directory = metadata.getFirstDirectoryOfType(PngDirectory::class.java) ?: return null

        return runCatching {
            val width = directory.getInt(PngDirectory.TAG_IMAGE_WIDTH)
            val height = directory.getInt(PngDirectory.TAG_IMAGE_HEIGHT)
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

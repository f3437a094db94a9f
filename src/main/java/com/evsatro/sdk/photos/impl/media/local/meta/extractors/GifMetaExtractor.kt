/*
 * Refines the base result for a GIF with an EXIF creation time and with dimensions from the GIF
 * header and image directories, keeping each base field it cannot read.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.exif.ExifDirectoryBase
import com.drew.metadata.exif.ExifSubIFDDirectory
import com.drew.metadata.gif.GifHeaderDirectory
import com.drew.metadata.gif.GifImageDirectory
import java.text.SimpleDateFormat
import java.util.Locale

class GifMetaExtractor : BaseMetaExtractor() {

    /**
     * Needs an EXIF directory at all; it prefers that directory's date-time tag and falls back to
     * the SubIFD original date-time, returning null when that lookup throws, for instance because
     * no SubIFD exists.
     */
    private fun extractCreationDateTime(metadata: Metadata): Long? {
        val directory = metadata.getFirstDirectoryOfType(ExifDirectoryBase::class.java) ?: return null

        val datetimeStr = kotlin.runCatching {
            directory.getString(ExifDirectoryBase.TAG_DATETIME)
        }.getOrNull() ?: kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)
                .getString(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL)
        }.getOrElse { return null }

        // A null or unparseable string yields null here, so the base date is kept.
        return kotlin.runCatching {
            val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH)
            sdf.parse(datetimeStr)?.time
        }.getOrNull()
    }

    /**
     * Both directories must be present even though each value may come from either one: with one
     * missing, the method returns null, as it also does when width or height is found in neither.
     */
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val headerDirectory = metadata.getFirstDirectoryOfType(GifHeaderDirectory::class.java) ?: return null
        val imageDirectory = metadata.getFirstDirectoryOfType(GifImageDirectory::class.java) ?: return null

        // The header value takes precedence over the image directory's value.
        val width = kotlin.runCatching {
            headerDirectory.getInt(GifHeaderDirectory.TAG_IMAGE_WIDTH)
        }.getOrNull() ?: kotlin.runCatching {
            imageDirectory.getInt(GifImageDirectory.TAG_WIDTH)
        }.getOrNull() ?: return null

        val height = kotlin.runCatching {
            headerDirectory.getInt(GifHeaderDirectory.TAG_IMAGE_HEIGHT)
        }.getOrNull() ?: kotlin.runCatching {
            imageDirectory.getInt(GifImageDirectory.TAG_HEIGHT)
        }.getOrNull() ?: return null

        return width to height
    }

    /**
     * createdAt is only replaced when a parsed time exists, so otherwise the base value, from EXIF
     * or the current time, stays.
     */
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

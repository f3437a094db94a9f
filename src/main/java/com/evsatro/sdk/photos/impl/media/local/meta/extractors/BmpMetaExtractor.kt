/*
 * Replaces the base dimensions of a BMP with those from its BMP header directories, keeping the
 * base width and height when either is missing.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.bmp.BmpHeaderDirectory

class BmpMetaExtractor : BaseMetaExtractor() {

    /**
     * Width and height are each taken from the first header directory that has them, so they may
     * come from different directories; if either is absent, null is returned and both base values
     * stay.
     */
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directories = metadata.getDirectoriesOfType(BmpHeaderDirectory::class.java) ?: return null

        val width = directories.firstNotNullOfOrNull {
            kotlin.runCatching { it.getInt(BmpHeaderDirectory.TAG_IMAGE_WIDTH) }.getOrNull()
        } ?: return null

        val height = directories.firstNotNullOfOrNull {
             kotlin.runCatching { it.getInt(BmpHeaderDirectory.TAG_IMAGE_HEIGHT) }.getOrNull()
         } ?: return null

        return width to height
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val widthAndHeight = extractWidthHeight(metadata)
        val baseMetadata = super.extract(metadata)

        return baseMetadata.copy(
            width = widthAndHeight?.first ?: baseMetadata.width,
            height = widthAndHeight?.second ?: baseMetadata.height,
        )
    }
}

/*
 * Takes a JPEG's width and height from its JPEG directory instead of from EXIF, keeping the base
 * values only when that directory or its tags are missing.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.jpeg.JpegDirectory

class JpegMetaExtractor : BaseMetaExtractor() {

    /**
     * Both values are read inside one runCatching, so if either tag is absent the whole pair is
     * null and neither base dimension is replaced.
     */
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directory = metadata.getFirstDirectoryOfType(JpegDirectory::class.java) ?: return null
        return kotlin.runCatching {
            directory.getInt(JpegDirectory.TAG_IMAGE_WIDTH) to directory.getInt(JpegDirectory.TAG_IMAGE_HEIGHT)
        }.getOrNull()
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val widthAndHeight = extractWidthHeight(metadata)
        val baseMetadata = super.extract(metadata)

        return baseMetadata.copy(
            width = widthAndHeight?.first ?: baseMetadata.width,
            height = widthAndHeight?.second ?: baseMetadata.height
        )
    }
}

/*
 * Supplies PCX pixel dimensions on top of the base extraction: extract copies the base
 * MediaMetadata, replacing width and height only when both dimensions were read.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.pcx.PcxDirectory

internal class PcxMetaExtractor: BaseMetaExtractor() {
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directories = metadata.getDirectoriesOfType(PcxDirectory::class.java) ?: return null
        // Bounds are inclusive, so XMIN 0 and XMAX 639 give 640; each dimension takes the first
        // directory whose tags read without throwing, and if either dimension is absent the pair
        // is null.
        val width = directories.firstNotNullOfOrNull {
            runCatching { it.getInt(PcxDirectory.TAG_XMAX) - it.getInt(PcxDirectory.TAG_XMIN) + 1 }.getOrNull()
        } ?: return null
        val height = directories.firstNotNullOfOrNull {
            runCatching { it.getInt(PcxDirectory.TAG_YMAX) - it.getInt(PcxDirectory.TAG_YMIN) + 1 }.getOrNull()
        } ?: return null

        return Pair(width, height)
    }

    override fun extract(metadata: Metadata): MediaMetadata {
        val widthHeight = extractWidthHeight(metadata)
        val mediaMetadata = super.extract(metadata)
        return mediaMetadata.copy(
            width = widthHeight?.first ?: mediaMetadata.width,
            height = widthHeight?.second ?: mediaMetadata.height,
        )
    }
}

/*
 * Overlays Photoshop header dimensions on the base extraction: extract copies the base
 * MediaMetadata and substitutes width and height only when both header values were read.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.photoshop.PsdHeaderDirectory

internal class PsdMetaExtractor: BaseMetaExtractor() {
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directory = metadata.getFirstDirectoryOfType(PsdHeaderDirectory::class.java) ?: return null

        // Both values come from the first PSD header directory; if either getInt throws,
        // runCatching returns null and the base dimensions stand.
        return runCatching {
            val width = directory.getInt(PsdHeaderDirectory.TAG_IMAGE_WIDTH)
            val height = directory.getInt(PsdHeaderDirectory.TAG_IMAGE_HEIGHT)
            Pair(width, height)
        }.getOrNull()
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

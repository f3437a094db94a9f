/*
 * Overlays WebP pixel dimensions on the base extraction; extract copies the base MediaMetadata and
 * replaces width and height only when both were found.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.drew.metadata.Metadata
import com.drew.metadata.webp.WebpDirectory

internal class WebPMetaExtractor: BaseMetaExtractor() {
    private fun extractWidthHeight(metadata: Metadata): Pair<Int, Int>? {
        val directories = metadata.getDirectoriesOfType(WebpDirectory::class.java) ?: return null
        // Each dimension takes the first WebP directory whose tag reads without throwing, so width
        // and height may come from different directories; if either is missing, the whole pair is
        // null.
        val width = directories.firstNotNullOfOrNull {
            runCatching { it.getInt(WebpDirectory.TAG_IMAGE_WIDTH) }.getOrNull()
        } ?: return null
        val height = directories.firstNotNullOfOrNull {
            runCatching { it.getInt(WebpDirectory.TAG_IMAGE_HEIGHT) }.getOrNull()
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

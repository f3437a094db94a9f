/*
 * Expands one preview URL template into three thumbnail URLs by substituting a size name for the
 * placeholder, and packs them as small, middle and preview in a ThumbnailsEmb.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb
import com.evsatro.sdk.files.internal.rest.dto.EmbeddedDto
import javax.inject.Inject

internal class ThumbnailsDtoToInternalThumbnailsMapperImpl @Inject constructor(
    private val logger: LoggerWrapper,
) : ThumbnailsDtoToInternalThumbnailsMapper {

    override fun map(dto: EmbeddedDto): ThumbnailsEmb {
        val small = buildString {
            // replace swaps every placeholder occurrence, so "a/{size_name}/b" yields "a/small/b";
            // a URL without the placeholder comes back unchanged, and a missing previews or url
            // gives an empty string.
            append(
                dto.previews?.url
                    ?.replace(SIZE_PLACEHOLDER, "SMALL".lowercase()).orEmpty()
            )
        }
        val middle = buildString {
            append(
                dto.previews?.url
                    ?.replace(SIZE_PLACEHOLDER, "MIDDLE".lowercase()).orEmpty()
            )
        }
        val preview = buildString {
            append(
                dto.previews?.url
                    ?.replace(SIZE_PLACEHOLDER, "PREVIEW".lowercase()).orEmpty()
            )
        }
        return ThumbnailsEmb(small, middle, preview)
    }

    companion object {
        private const val TAG = "ThumbnailsMapper"
        private const val SIZE_PLACEHOLDER = "{size_name}"
    }

}

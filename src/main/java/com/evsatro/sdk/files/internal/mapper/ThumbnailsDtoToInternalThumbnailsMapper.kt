/*
 * Turns an EmbeddedDto from the rest layer into a ThumbnailsEmb entity value.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb
import com.evsatro.sdk.files.internal.rest.dto.EmbeddedDto

interface ThumbnailsDtoToInternalThumbnailsMapper : Mapper<EmbeddedDto, ThumbnailsEmb>

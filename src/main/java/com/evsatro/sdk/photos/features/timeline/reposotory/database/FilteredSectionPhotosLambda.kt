/*
 * Converts an already loaded list of DTOs to PhotoItems eagerly on the calling thread. Order and
 * size are kept, so an empty list gives an empty list.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object FilteredSectionPhotosLambda : Function1<List<PhotoKitDto>, List<PhotoItem>> {
    override fun invoke(entities: List<PhotoKitDto>): List<PhotoItem> =
        entities.map { it.toPhotoItem() }
}

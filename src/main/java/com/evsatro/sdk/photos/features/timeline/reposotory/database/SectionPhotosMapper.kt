/*
 * Converts a list of database rows to photo items through toPhotoItem, keeping their order and
 * size, so an empty list maps to an empty list.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object SectionPhotosMapper : Function1<List<PhotoKitDto>, List<PhotoItem>> {
    override fun invoke(dto: List<PhotoKitDto>): List<PhotoItem> {
        return dto.map { it.toPhotoItem() }
    }
}

/*
 * Turns a list of database rows into photo items element by element through toPhotoItem, exactly
 * as SectionPhotosMapper does.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object SectionTrashedPhotosMapper : Function1<List<PhotoKitDto>, List<PhotoItem>> {
    override fun invoke(dto: List<PhotoKitDto>): List<PhotoItem> {
        return dto.map { it.toPhotoItem() }
    }
}

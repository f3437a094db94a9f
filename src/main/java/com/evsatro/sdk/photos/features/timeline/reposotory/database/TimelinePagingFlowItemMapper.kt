/*
 * Maps one database row to a photo item via toPhotoItem; TimelinePagingFlowCollector applies it to
 * each element of a page.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object TimelinePagingFlowItemMapper : Function1<PhotoKitDto, PhotoItem> {
    override fun invoke(dto: PhotoKitDto): PhotoItem {
        return dto.toPhotoItem()
    }
}

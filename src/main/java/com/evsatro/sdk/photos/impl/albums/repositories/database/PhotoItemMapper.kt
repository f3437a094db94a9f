/*
 * Maps one PhotoKitDto to a PhotoItem through toPhotoItem, as a function object that the paging
 * map calls can use as their transform.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object PhotoItemMapper : (PhotoKitDto) -> PhotoItem {
    override fun invoke(dto: PhotoKitDto): PhotoItem = dto.toPhotoItem()
}

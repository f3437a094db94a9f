/*
 * Wraps the conversion of one database row to a photo item via toPhotoItem as a function object.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object PhotoByIdMapper : Function1<PhotoKitDto, PhotoItem> {
    override fun invoke(dto: PhotoKitDto): PhotoItem {
            return dto.toPhotoItem()
    }
}

/*
 * Per-item transform that turns a PhotoKitDto into a PhotoItem with toPhotoItem.
 * FilteredPagingObservableLambda passes it to PagingData.map.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object FilteredPagingObservableItemLambda : Function1<PhotoKitDto, PhotoItem> {
    override fun invoke(item: PhotoKitDto): PhotoItem = item.toPhotoItem()
}

/*
 * Stateless singleton that turns one PhotoKitDto into a PhotoItem through toPhotoItem.
 * FacePhotosPagingFlowMapCollector uses it as its per-item transform.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object FacePhotosPagingFlowMapLambda : Function1<PhotoKitDto, PhotoItem> {
    override fun invoke(dto: PhotoKitDto): PhotoItem = dto.toPhotoItem()
}

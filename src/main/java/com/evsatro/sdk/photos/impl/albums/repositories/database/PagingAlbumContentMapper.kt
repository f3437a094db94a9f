/*
 * Converts paged PhotoKitDto data into paged PhotoItem data through a reusable function object. It
 * applies PhotoItemMapper to each item on the executor returned by getMappingExecutor.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor

internal object PagingAlbumContentMapper : (PagingData<PhotoKitDto>) -> PagingData<PhotoItem> {
    /**
     * The mapping is lazy, so items are converted as pages load rather than when invoke returns.
     */
    override fun invoke(pagingData: PagingData<PhotoKitDto>): PagingData<PhotoItem> =
        pagingData.map(getMappingExecutor(), PhotoItemMapper)
}

/*
 * Wraps a PagingData<PhotoItem> collector so that it accepts PagingData<PhotoKitDto>, mapping each
 * emitted PagingData item by item with PhotoItemMapper.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.FlowCollector

internal class PagingAlbumContentMappingCollector(
    private val downstream: FlowCollector<PagingData<PhotoItem>>,
) : FlowCollector<PagingData<PhotoKitDto>> {
    /**
     * getMappingExecutor is called on every emission, and the returned PagingData converts its
     * items on that executor as its pages load.
     */
    override suspend fun emit(value: PagingData<PhotoKitDto>) =
        downstream.emit(value.map(getMappingExecutor(), PhotoItemMapper))
}

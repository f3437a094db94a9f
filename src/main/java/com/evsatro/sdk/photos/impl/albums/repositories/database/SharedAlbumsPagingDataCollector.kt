/*
 * Passes each paging snapshot from upstream to a downstream collector after turning its album kits
 * into album items with the shared album mapper.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.FlowCollector

class SharedAlbumsPagingDataCollector<T>(
    private val downstream: FlowCollector<PagingData<AlbumItem>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast requires every emitted value to be paging data of album kits. The
        // per-item mapping runs on the executor from getMappingExecutor.
        downstream.emit((value as PagingData<AlbumKit>).map(getMappingExecutor(), SharedAlbumItemMapper))
    }
}

/*
 * Wraps a flow of paged album records so that each emitted PagingData is re-emitted with every
 * record converted to an AlbumItem, with no filtering.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagingAlbumsFlowMap(
    private val upstream: Flow<PagingData<AlbumKit>>,
) : Flow<PagingData<AlbumItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<AlbumItem>>) {
        upstream.collect(object : FlowCollector<PagingData<AlbumKit>> {
            override suspend fun emit(value: PagingData<AlbumKit>) {
                // The conversion runs lazily as pages are loaded, on the executor returned by
                // getMappingExecutor, rather than at the moment this emission is forwarded.
                collector.emit(value.map(getMappingExecutor()) { it.toAlbumItem() })
            }
        })
    }
}

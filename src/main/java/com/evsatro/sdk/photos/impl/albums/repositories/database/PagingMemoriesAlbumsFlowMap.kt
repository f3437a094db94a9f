/*
 * Turns a flow of paged album records into paged AlbumItem values, converting each record on the
 * executor returned by getMappingExecutor.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagingMemoriesAlbumsFlowMap(
    private val upstream: Flow<PagingData<AlbumKit>>,
) : Flow<PagingData<AlbumItem>> {
    /**
     * Upstream is collected only when this flow is collected. Each emission is forwarded before
     * the next one is taken, because the upstream emit does not return until the downstream
     * collector's emit does.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<AlbumItem>>) {
        upstream.collect(object : FlowCollector<PagingData<AlbumKit>> {
            override suspend fun emit(value: PagingData<AlbumKit>) {
                collector.emit(value.map(getMappingExecutor()) { it.toAlbumItem() })
            }
        })
    }
}

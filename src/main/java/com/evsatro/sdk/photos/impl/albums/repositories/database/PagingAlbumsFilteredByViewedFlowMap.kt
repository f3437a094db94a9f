/*
 * Adapts a flow of paged album records into paged AlbumItem values, optionally keeping only albums
 * that hold items. Each PagingData from upstream is transformed and passed to the downstream
 * collector in the same order, and only records that pass the filter reach the conversion.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagingAlbumsFilteredByViewedFlowMap(
    private val upstream: Flow<PagingData<AlbumKit>>,
    private val ignoreEmptyAlbums: Boolean,
) : Flow<PagingData<AlbumItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<AlbumItem>>) {
        upstream.collect(object : FlowCollector<PagingData<AlbumKit>> {
            override suspend fun emit(value: PagingData<AlbumKit>) {
                collector.emit(if (ignoreEmptyAlbums) {
                    // Albums without items are dropped before mapping
                    value.filter {
                        // The test is strictly greater than zero, so an album with itemCount 0 is
                        // removed while one with 1 is kept; a negative count would also be
                        // removed.
                        it.album.itemCount > 0
                    }.map(getMappingExecutor()) { it.toAlbumItem() }
                } else value.map(getMappingExecutor()) { it.toAlbumItem() })
            }
        })
    }
}

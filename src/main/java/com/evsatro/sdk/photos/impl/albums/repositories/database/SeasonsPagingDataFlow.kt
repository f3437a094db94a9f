/*
 * Presents a flow of album-kit paging data as a flow of album-item paging data, and does no work
 * until collect is called.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeasonsPagingDataFlow(
    private val upstream: Flow<PagingData<AlbumKit>>,
) : Flow<PagingData<AlbumItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<AlbumItem>>) {
        // Each collect subscribes to upstream once, and a new seasons collector maps every
        // snapshot before it reaches the caller's collector.
        upstream.collect(SeasonsPagingDataCollector(collector))
    }
}

/*
 * Exposes a Flow of PagingData<PhotoKitDto> as a Flow of PagingData<PhotoItem> by sending each
 * upstream emission through a PagingAlbumContentMappingCollector.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagingAlbumContentMappingFlow(
    private val upstream: Flow<PagingData<PhotoKitDto>>
) : Flow<PagingData<PhotoItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoItem>>) {
        // Each PagingData from upstream is mapped separately and forwarded in the same order.
        upstream.collect(PagingAlbumContentMappingCollector(collector))
    }
}

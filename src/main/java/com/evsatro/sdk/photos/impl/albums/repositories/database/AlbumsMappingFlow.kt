/*
 * Exposes a Flow of AlbumKit lists as a Flow of AlbumItem lists, converting each list through an
 * AlbumsMappingCollector before it reaches the caller.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumsMappingFlow(
    private val upstream: Flow<List<AlbumKit>>
) : Flow<List<AlbumItem>> {
    override suspend fun collect(collector: FlowCollector<List<AlbumItem>>) {
        // Exceptions thrown upstream or downstream propagate out of this call.
        upstream.collect(AlbumsMappingCollector(collector))
    }
}

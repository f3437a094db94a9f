/*
 * Turns a Flow of PhotoKitDto lists into a Flow of PhotoItem lists by routing each upstream
 * emission through an AlbumContentMappingCollector.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumContentMappingFlow(
    private val upstream: Flow<List<PhotoKitDto>>,
) : Flow<List<PhotoItem>> {
    override suspend fun collect(collector: FlowCollector<List<PhotoItem>>) {
        // Suspends until the upstream finishes, and each collect call starts a new upstream
        // collection.
        upstream.collect(AlbumContentMappingCollector(collector))
    }
}

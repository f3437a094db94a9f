/*
 * Presents a Flow of AlbumKit? as a Flow of AlbumItem? by routing each upstream value through an
 * AlbumByIdMappingCollector that converts it.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumByIdMappingFlow(
    private val upstream: Flow<AlbumKit?>,
) : Flow<AlbumItem?> {
    override suspend fun collect(collector: FlowCollector<AlbumItem?>) {
        // Each collect call wraps its own collector and collects the upstream again.
        upstream.collect(AlbumByIdMappingCollector(collector))
    }
}

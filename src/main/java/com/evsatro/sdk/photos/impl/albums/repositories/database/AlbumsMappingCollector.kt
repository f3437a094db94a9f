/*
 * Wraps a collector of AlbumItem lists so that it accepts AlbumKit lists, converting each element
 * with toAlbumItem.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumsMappingCollector(
    private val downstream: FlowCollector<List<AlbumItem>>,
) : FlowCollector<List<AlbumKit>> {
    /**
     * Order and size are kept, so an empty list arrives downstream as empty.
     */
    override suspend fun emit(value: List<AlbumKit>) =
        downstream.emit(value.map { it.toAlbumItem() })
}

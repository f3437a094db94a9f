/*
 * Wraps a collector of PhotoItem lists so that it accepts PhotoKitDto lists, converting every
 * element with toPhotoItem.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumContentMappingCollector(
    private val downstream: FlowCollector<List<PhotoItem>>,
) : FlowCollector<List<PhotoKitDto>> {
    /**
     * Element order and count are kept, so an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: List<PhotoKitDto>) =
        downstream.emit(value.map { it.toPhotoItem() })
}

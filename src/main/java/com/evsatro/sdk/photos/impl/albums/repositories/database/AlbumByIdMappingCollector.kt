/*
 * Wraps an AlbumItem? collector so that it accepts AlbumKit? values, converting each one through
 * toAlbumItem before passing it on.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumByIdMappingCollector(
    private val downstream: FlowCollector<AlbumItem?>,
) : FlowCollector<AlbumKit?> {
    /**
     * A null value is passed downstream as null, without conversion.
     */
    override suspend fun emit(value: AlbumKit?) = downstream.emit(value?.toAlbumItem())
}

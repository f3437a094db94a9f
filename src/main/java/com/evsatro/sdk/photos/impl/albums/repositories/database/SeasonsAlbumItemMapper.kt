/*
 * Converts a database album kit into an album item for the seasons lists by delegating to the
 * kit's own conversion.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit

internal object SeasonsAlbumItemMapper : (AlbumKit) -> AlbumItem {
    override fun invoke(kit: AlbumKit): AlbumItem {
        return kit.toAlbumItem()
    }
}

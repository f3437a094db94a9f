/*
 * Pairs a media store item with its file metadata, which may be null.
 */
package com.evsatro.sdk.photos.impl.media.local.database

import com.evsatro.sdk.photos.impl.media.local.file.FileMetaItem
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreItem

internal data class LocalMediaItem(
    val mediaStoreItem: MediaStoreItem,
    val fileMetaItem: FileMetaItem?
)

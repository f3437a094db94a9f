/*
 * Pairs a photo-to-album reference with a nullable PhotoKitDto for the referenced photo.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference

data class PhotoToAlbumDto(
    val photoToAlbum: EntityPhotoToAlbumReference,
    val photoKit: PhotoKitDto?
)

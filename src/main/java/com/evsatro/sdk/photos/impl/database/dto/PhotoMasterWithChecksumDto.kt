/*
 * Pairs a photo row with a checksum string loaded alongside it.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity

data class PhotoMasterWithChecksumDto(
    val photo: PhotoMasterEntity,
    val checksum: String,
)

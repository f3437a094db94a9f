/*
 * Pairs a photo row with its attributes, which may be null, so readers must handle a missing
 * attribute.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity

data class PhotoWithAttributeDto(
    val photo: PhotoMasterEntity,
    val attribute: PhotoAttributeEntity?
)

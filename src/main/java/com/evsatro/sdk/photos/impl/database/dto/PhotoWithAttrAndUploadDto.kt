/*
 * Bundles a photo row, its attributes and an optional upload record; upload is a var, so it can be
 * set or replaced after creation.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity

data class PhotoWithAttrAndUploadDto(
    val photo: PhotoMasterEntity,
    val attr: PhotoAttributeEntity,
    var upload: EntityMediaUpload?
)

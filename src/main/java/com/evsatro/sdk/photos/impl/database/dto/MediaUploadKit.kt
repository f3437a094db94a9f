/*
 * Groups a photo row, its attribute with local file, and its upload record into one value.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity

data class MediaUploadKit(
    val photo: PhotoMasterEntity,
    val attributeWithLocalFile: AttributeWithLocalFile,
    val upload: EntityMediaUpload,
)

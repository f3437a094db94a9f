/*
 * Bundles the photo, attribute and local file rows for one upload, plus a nullable upload row that
 * can be replaced after creation.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity

data class UploaderMediaKit(
    val photo: PhotoMasterEntity,
    val attribute: PhotoAttributeEntity,
    val localFile: LocalFileEntity,
    var upload: EntityMediaUpload?,
)

/*
 * Bundles the rows for one media item picked for upload with the upload state it held before this
 * pass, so the uploader gets media, attribute, local file and upload record together.
 */
package com.evsatro.sdk.photos.impl.upload.item

import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.upload.data.UploadState

data class UploaderMediaMeta(
    val media: PhotoMasterEntity,
    val attribute: PhotoAttributeEntity,
    val localFile: LocalFileEntity,
    val upload: EntityMediaUpload,
    val previousUploadState: UploadState,
)

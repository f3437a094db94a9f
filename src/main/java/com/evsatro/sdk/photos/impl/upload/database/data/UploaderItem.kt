/*
 * Holds the state of one pending upload: the local media id, the optional backend id, the
 * attribute id, and the mutable upload row and its metadata.
 */
package com.evsatro.sdk.photos.impl.upload.database.data

import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload

data class UploaderItem(
    val mediaId: Long,
    val mediaBackendId: String?,
    val attributeId: Long,
    var upload: EntityMediaUpload,
    var uploadMeta: MediaUploadMeta
)

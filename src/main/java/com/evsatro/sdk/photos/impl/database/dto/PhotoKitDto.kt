/*
 * Combines a photo row, its attributes, an optional upload record and its extensions, and converts
 * them into the timeline's PhotoItem. toPhotoItem copies most fields directly, chooses between a
 * file path and a content URI using the attribute's local id, and derives an upload state.
 */
package com.evsatro.sdk.photos.impl.database.dto

import android.content.ContentUris
import android.net.Uri
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer
import com.evsatro.sdk.photos.upload.data.UploadState

data class PhotoKitDto(
    val photo: PhotoMasterEntity,
    val attribute: PhotoAttributeEntity,
    val upload: EntityMediaUpload?,
    val extensions: List<PhotoExtensionEntity>
) {
    /**
     * Extensions whose conversion returns null are dropped. The upload state comes from the upload
     * row's state name through valueOf, which throws on an unknown name. With no upload or no
     * stored state, a photo with a backendId is DONE and any other photo is PENDING.
     */
    fun toPhotoItem(): PhotoItem = PhotoItem(
        photo.autoId,
        photo.isMyOwn,
        photo.isFavorite,
        photo.backendId,
        photo.userId,
        photo.createdOrigAt,
        photo.updatedAt,
        photo.description,
        PhotoItem.MediaType.fromString(attribute.mediaType),
        attribute.width,
        attribute.height,
        photo.selfUrl,
        photo.previewUrl,
        photo.thumbSmallUrl,
        photo.thumbMiddleUrl,
        photo.contentUrl,
        extensions.mapNotNull { it.toPhotoExtensionItem() },
        photo.extensionsUrl,
        photo.extensionsTemplateUrl,
        attribute.size,
        attribute.checksum,
        // A local id of -1 means the file path is stored as a URI string
        if (attribute.fileLocalId != -1L) attribute.filePath else null,
        when {
            // For id -1 the stored path is parsed as the URI. Otherwise the id is appended to the
            // media type's collection URI, so id 42 gives that URI ending in /42. A null id or an
            // unknown media type yields null.
            attribute.fileLocalId == -1L -> Uri.parse(attribute.filePath)
            else -> attribute.fileLocalId?.let { localId ->
                MediaTypeContainer
                    .fromEntityMediaTypeString(attribute.mediaType)
                    ?.mediaUri
                    ?.let { ContentUris.withAppendedId(it, localId) }
            }
        },
        upload?.state?.let { UploadState.valueOf(it) }
            ?: if (photo.backendId != null) UploadState.DONE else UploadState.PENDING,
    )
}

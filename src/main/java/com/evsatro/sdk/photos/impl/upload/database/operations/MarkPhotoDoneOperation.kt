/*
 * Finishes an upload inside one Room transaction once the server has answered. If no media item is
 * returned, the upload row is only set to "DONE". Otherwise the backend item's id is looked up
 * among stored photos. If no photo has that id, the uploaded local photo is overwritten with an
 * entity built from the item. If the uploaded photo already has that id, only its state changes.
 * If another photo has that id, the upload moves onto that photo, and the uploaded row is deleted,
 * along with its attribute when no photo uses it any more.
 */
package com.evsatro.sdk.photos.impl.upload.database.operations

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.upload.database.data.UploaderItem
import com.evsatro.sdk.photos.impl.utils.StringUtilKt.excludeJwt

/**
 * Keeps no state besides the database, so each call to mark stands on its own.
 */
internal class MarkPhotoDoneOperation(
    private val database: PhotoDatabase
) {
    companion object {
        private const val TAG = "MarkPhotoDoneOp"
    }

    /**
     * Rewrites album and trash item links to the plain items path, and returns any other link
     * unchanged. For example, "/photos/albums/7/items/42" and "/photos/trash/items/42" both become
     * "/photos/items/42".
     */
    private fun normalizeLink(link: String): String {
        var result = link
        if (result.startsWith("/photos/albums/")) {
            val itemPart = result.substringAfter("/items/")
            result = result.substringBefore("/albums/") + "/items/" + itemPart
        } else if (result.startsWith("/photos/trash/items/")) {
            val itemPart = result.substringAfter("/items/")
            result = result.substringBefore("/trash/") + "/items/" + itemPart
        }
        return result
    }

    /**
     * Always returns autoId and attrId as 0, so callers must set them before storing. Preview and
     * thumbnail URLs pass through excludeJwt, while content and extensions URLs are kept as given.
     */
    private fun toPhotoEntity(
        photoDto: MediaItemSchema,
        isFromCamera: Boolean
    ): PhotoMasterEntity {
        // Only templated extensions-content links are stored
        val extensionLink = if (photoDto.links?.extensionsContent?.template == true) {
            photoDto.links?.extensionsContent?.href
        } else {
            null
        }

        return PhotoMasterEntity(
            autoId = 0,
            attrId = 0,
            backendId = photoDto.id,
            userId = photoDto.userId,
            createdAt = photoDto.createdAt,
            updatedAt = photoDto.updatedAt,
            deletedAt = photoDto.deletedAt,
            createdOrigAt = photoDto.createdOriginal,
            description = photoDto.description,
            selfUrl = photoDto.links?.self?.href?.let { normalizeLink(it) },
            previewUrl = photoDto.links?.imagePreview?.href?.let { excludeJwt(it) },
            thumbSmallUrl = photoDto.links?.imageSmall?.href?.let { excludeJwt(it) },
            thumbMiddleUrl = photoDto.links?.imageMiddle?.href?.let { excludeJwt(it) },
            contentUrl = photoDto.links?.content?.href,
            extensionsUrl = photoDto.links?.extensions?.href,
            extensionsTemplateUrl = extensionLink,
            clientCreatedAt = photoDto.clientData?.createdAt,
            clientModifiedAt = photoDto.clientData?.modifiedAt,
            isFavorite = photoDto.isFavorite,
            isDeleted = (photoDto.deletedAt != 0L),
            isMyOwn = isFromCamera
        )
    }

    /**
     * Every DAO call below runs in the same transaction, so an exception from any of them leaves
     * none of this call's changes committed.
     */
    suspend fun mark(
        uploaderItem: UploaderItem,
        mediaItem: MediaItemSchema?,
        logger: LoggerWrapper,
    ) = database.withTransaction {
        val uploadDao = database.uploadDao()
        val timelineDao = database.timelineDao()
        // Without a backend item there is nothing to merge into the photo row, so only the upload
        // state is changed.
        if (mediaItem == null) {
            logger.logI(TAG, "Photo marked done!")
            database.uploadDao().updateUploadStates(
                idMedia = uploaderItem.mediaId,
                state = "DONE"
            )
            return@withTransaction
        }

        // The result picks one of three branches: no match, a match with the uploaded photo
        // itself, or a match with a different photo.
        val existingPhotoWithSameBackendId = timelineDao.getPhotoByBackendId(mediaItem.id)

        if (existingPhotoWithSameBackendId == null) {
            logger.logV(TAG, "Updating existing currently uploaded photo with backend item.")
            // The built entity takes the uploaded photo's autoId, so updatePhoto rewrites that
            // row, and its attrId, so the file link is kept.
            toPhotoEntity(mediaItem, true).apply {
                autoId = uploaderItem.mediaId
                attrId = uploaderItem.attributeId
                // These two flags are always opposite. A deleted item, meaning any nonzero
                // deletedAt, is recorded as existing only in trash.
                backendIsExist = isDeleted.not()
                backendTrashIsExist = isDeleted
                database.timelineDao().updatePhoto(this)
            }
            database.uploadDao().updateUploadStates(
                idMedia = uploaderItem.mediaId,
                state = "DONE"
            )
            logger.logV(TAG, "Photo marked done!")

        } else if (existingPhotoWithSameBackendId.autoId == uploaderItem.mediaId) {
            // The backend scan already merged the uploaded photo with its backend item: only its
            // upload is left to mark done.
            database.uploadDao().updateUploadStates(
                idMedia = uploaderItem.mediaId,
                state = "DONE"
            )
            logger.logV(TAG, "Photo marked done!")

        } else {
            logger.logW(
                TAG, "Unexpected case occurred: received media item has backend id which is" +
                        " already in DB, but belongs to another photo (not currently uploaded)." +
                        " Assign current upload to existing photo-master (deleting existing upload)"
            )
            // Delete current entity, as it will never be used again
            timelineDao.deleteMediaById(uploaderItem.mediaId)

            // Delete existing media-upload entity, because we will reuse upload
            uploadDao.deleteUploadByPhotoAutoId(existingPhotoWithSameBackendId.autoId)

            // Assign uploaded photo to existing local-photo entity
            uploaderItem.upload.copy(
                idMedia = existingPhotoWithSameBackendId.autoId
            ).also {
                // The copy keeps every other field of the current upload, so the stored upload now
                // points at the surviving photo instead of the deleted one.
                uploadDao.updateUpload(it)
            }

            // Local file attribute is not removed from database if it has another photos
            // with same attribute id
            val photosCountWithFileAttribute = uploadDao.getPhotoCountByAttrId(uploaderItem.attributeId)
            // The count is taken after the uploaded photo row was deleted above, so zero means no
            // remaining photo uses this attribute.
            if (photosCountWithFileAttribute == 0) {
                logger.logW(TAG, "No more photos associated with attribute, deleting attribute!")
                timelineDao.deleteMediaAttribute(uploaderItem.attributeId)
                // If attribute is deleted, and old local photo is removed from db,
                // then we need to assign new attribute to the file
                uploadDao.updateLocalFileAttributeId(
                    oldAttrAutoId = uploaderItem.attributeId,
                    newAttrAutoId = existingPhotoWithSameBackendId.attrId
                )
                // This runs after the file was moved to the surviving photo's attribute id, so
                // both calls refer to the same attribute.
                uploadDao.reassignPhotoAttributeToFile(attrAutoId = existingPhotoWithSameBackendId.attrId)
                logger.logV(TAG, "Photo marked done!")
            } else {
                // The attribute is still used by other photos, so it and the file's link to it
                // stay as they are.
                logger.logV(TAG, "Photo marked done!")
            }
        }
    }
}

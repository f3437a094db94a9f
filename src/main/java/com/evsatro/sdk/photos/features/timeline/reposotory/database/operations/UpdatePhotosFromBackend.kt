/*
 * Merges one batch of backend media items into the local photo database. Photo rows point to
 * attribute rows through attrId, and several photos can share one attribute with the same
 * checksum. update() takes each item in turn. It picks a checksum and looks up the stored photo by
 * backend id. Then it updates the photo in place, moves it to another attribute, or creates or
 * adopts a photo and attribute. Unchanged items are collected and marked as existing in batches
 * afterwards. Two cleanup queries run only if some photo-to-attribute link changed during the
 * pass.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dao.TimelineDao
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.utils.StringUtilKt.excludeJwt

/**
 * isMyOwn and isReadingTrash apply to every item in photos. isReadingTrash is passed as the
 * isDeleted flag, so items read from the trash are stored as deleted.
 */
internal class UpdatePhotosFromBackend(
    private val isMyOwn: Boolean,
    private val isReadingTrash: Boolean,
    private val photos: List<MediaItemDto>,
    private val database: PhotoDatabase,
    private val logger: LoggerWrapper,
) {
    /**
     * Builds a photo that has no backend id or links, only client dates, original creation time
     * and favorite state. update() uses it to keep an old attribute that still has local files
     * attached to some photo.
     */
    private fun createLocalOnlyPhoto(
        isMyOwn: Boolean, item: MediaItemDto,
        attrId: Long, dao: TimelineDao,
    ): PhotoMasterEntity {
        val photo = PhotoMasterEntity(
            autoId = 0,
            clientCreatedAt = item.clientData?.createdAt,
            clientModifiedAt = item.clientData?.modifiedAt,
            createdOrigAt = item.createdOriginal,
            attrId = attrId,
            isMyOwn = isMyOwn,
            isFavorite = item.isFavorite,
        )
        // autoId starts at 0 and is replaced with the id returned by the insert, so callers and
        // logs see the stored row id.
        photo.autoId = dao.insertPhoto(photo)
        return photo
    }

    /**
     * The deleted flag decides which backend set the new photo belongs to. From the trash,
     * backendTrashIsExist is true and backendIsExist is false; from the timeline, it is the
     * reverse.
     */
    private fun createPhoto(
        isMyOwn: Boolean, dto: MediaItemDto,
        attr: PhotoAttributeEntity, isDeleted: Boolean, dao: TimelineDao,
    ): PhotoMasterEntity {
        val photo = dto.toPhotoEntity(isMyOwn)
        photo.attrId = attr.autoId
        photo.backendIsExist = !isDeleted
        photo.backendTrashIsExist = isDeleted
        photo.isDeleted = isDeleted
        photo.autoId = dao.insertPhoto(photo)
        val extensions = dto.toExtensionEntityList()
        // Existing extension rows for this backend id are deleted and the new ones inserted inside
        // one transaction, so the set is replaced as a whole. The photo insert above happens
        // outside this transaction.
        database.runInTransaction {
            dao.deletePhotoExtensionsByPhotoId(dto.id)
            extensions.forEach { it.id = dao.insertExtension(it) }
        }
        return photo
    }

    /**
     * Starts from the item's attributes with the given checksum and stores the returned row id in
     * autoId.
     */
    private fun createPhotoAttr(
        item: MediaItemDto, checksum: String,
        dao: TimelineDao,
    ): PhotoAttributeEntity {
        val attr = item.toPhotoAttrEntity()
        attr.checksum = checksum
        attr.autoId = dao.insertPhotoAttr(attr)
        return attr
    }

    /**
     * Creates one row per extension type, keyed by the backend item id rather than the local
     * autoId.
     */
    private fun MediaItemDto.toExtensionEntityList(): List<PhotoExtensionEntity> =
        extensionTypes.map { PhotoExtensionEntity(0L, id, it) }

    /**
     * The media type is matched case-insensitively, so "Video" becomes "VIDEO". Unknown types are
     * logged and stored as "PHOTO". A missing geo gives 0.0 for both coordinates.
     */
    private fun MediaItemDto.toPhotoAttrEntity(): PhotoAttributeEntity =
        PhotoAttributeEntity(
            0L,
            0L,
            null,
            null,
            when (mediaType.lowercase()) {
                "image" -> "PHOTO"
                "video" -> "VIDEO"
                else -> {
                    logger.logE(TAG, "Can't convert backend's item type '$mediaType' to media type")
                    "PHOTO"
                }
            },
            "",
            width,
            height,
            geo?.longitude ?: 0.toDouble(),
            geo?.latitude ?: 0.toDouble(),
            dataSize,
            "",
        )

    /**
     * Rebuilds the row from the item but keeps origin's autoId and attrId, so the update hits the
     * same row and the same attribute. From the trash, backendTrashIsExist becomes true and
     * backendIsExist is kept. From the timeline, backendIsExist becomes true and the trash flag is
     * kept.
     */
    private fun updatePhoto(
        isMyOwn: Boolean, origin: PhotoMasterEntity,
        item: MediaItemDto, isDeleted: Boolean, dao: TimelineDao,
    ): PhotoMasterEntity {
        val photo = item.toPhotoEntity(isMyOwn)
        photo.apply {
            autoId = origin.autoId
            attrId = origin.attrId
            backendIsExist = if (isDeleted) origin.backendIsExist else true
            backendTrashIsExist = if (isDeleted) true else origin.backendTrashIsExist
            this.isDeleted = isDeleted
        }
        dao.updatePhoto(photo)
        return photo
    }

    /**
     * Backend-supplied fields come from the item. File id, path, local id, MIME type and
     * motion-photo fields are kept from origin, since the item does not carry them.
     */
    private fun updatePhotoAttr(
        origin: PhotoAttributeEntity, item: MediaItemDto,
        checksum: String, dao: TimelineDao,
    ): PhotoAttributeEntity {
        val attr = item.toPhotoAttrEntity()
        attr.apply {
            autoId = origin.autoId
            fileId = origin.fileId
            filePath = origin.filePath
            fileLocalId = origin.fileLocalId
            mimeType = origin.mimeType
            motionVideoLength = origin.motionVideoLength
            motionPhotoFullChecksum = origin.motionPhotoFullChecksum
            this.checksum = checksum
        }
        dao.updatePhotoAttr(attr)
        return attr
    }

    /**
     * The self link is normalized, and the preview, small, middle and album links go through
     * excludeJwt. Content and extension links are stored as received. One boolean field is set
     * from whether deletedAt is nonzero.
     */
    fun MediaItemDto.toPhotoEntity(isMyOwn: Boolean): PhotoMasterEntity {
        return PhotoMasterEntity(
            0L,
            0L,
            id,
            userId,
            createdAt,
            updatedAt,
            deletedAt,
            createdOriginal,
            description,
            links?.self?.href?.normalizeLink(),
            links?.imagePreview?.href?.let { excludeJwt(it) },
            links?.imageSmall?.href?.let { excludeJwt(it) },
            links?.imageMiddle?.href?.let { excludeJwt(it) },
            links?.imageAlbum?.href?.let { excludeJwt(it) },
            links?.content?.href,
            links?.extensions?.href,
            links?.extensionsContent?.href,
            clientData?.createdAt,
            clientData?.modifiedAt,
            false,
            false,
            "",
            deletedAt != 0.toLong(),
            isMyOwn,
            isFavorite,
        )
    }

    /**
     * Processes every item, then runs the cleanup only if a link changed. All row writes go
     * through the same dao.
     */
    fun update() {
        val dao = database.timelineDao()
        val tBenchmarkStart = System.currentTimeMillis()
        // Set when photo/attr links were changed, so the consistency cleanup has to run
        var itemsUpdated = false
        val needExistIds = mutableListOf<Long>()
        for (photo in photos) {
            logger.logV(TAG, "Start processing backend item: $photo")
            // Uses the item checksum if it starts with "sha1:", otherwise the client-data checksum
            // with that prefix, otherwise the backend id. For example, an item checksum "md5:x"
            // with a client checksum "sha1:y" yields "sha1:y".
            val checksum = when {
                photo.checksum?.startsWith("sha1:") == true -> photo.checksum!!
                photo.clientData?.checksum?.startsWith("sha1:") == true -> {
                    logger.logV(
                        TAG, "Item ${photo.id} checksum is invalid: '${photo.checksum}', " +
                                "using client-data checksum: '${photo.clientData?.checksum}'"
                    )
                    photo.clientData?.checksum!!
                }
                else -> {
                    logger.logV(TAG, "Both item and client-data checksums are invalid, using id ${photo.id}")
                    photo.id
                }
            }

            // Items are matched to stored photos by backend id first. The checksum is used only
            // when no such photo exists.
            val existPhoto = dao.getPhotoWithChecksumByBackendId(photo.id)
            if (existPhoto != null) {
                // A stored photo with no updatedAt counts as 0, so any item with a positive
                // updatedAt is treated as newer.
                val updatedAt = existPhoto.photo.updatedAt ?: 0L
                when {
                    photo.updatedAt > updatedAt -> {
                        // With the same checksum, the photo and its current attribute are updated
                        // in place and no link changes, so itemsUpdated stays as it was.
                        if (checksum == existPhoto.checksum) {
                            logger.logV(
                                TAG, "Updating photo and attr because new updatedAt ${photo.updatedAt} " +
                                        "GE existing ${existPhoto.photo.updatedAt}"
                            )
                            updatePhoto(isMyOwn, existPhoto.photo, photo, isReadingTrash, dao)
                            dao.getPhotoAttrByAutoId(existPhoto.photo.attrId)?.let {
                                updatePhotoAttr(it, photo, checksum, dao)
                            }
                        } else {
                            logger.logV(
                                TAG,
                                "Backend photo checksum was changed. New checksum: '$checksum', existing photo: $existPhoto"
                            )
                            // The old attribute id is kept before attrId is overwritten so that it
                            // can be checked afterwards.
                            val existAttrAutoId = existPhoto.photo.attrId
                            // Reuses an attribute that already has the new checksum, or creates
                            // one.
                            val photoAttr = dao.getPhotoAttrByChecksum(checksum) ?: createPhotoAttr(photo, checksum, dao)
                            // This is set on the origin before updatePhoto, because updatePhoto
                            // copies attrId from the origin.
                            existPhoto.photo.attrId = photoAttr.autoId
                            updatePhoto(isMyOwn, existPhoto.photo, photo, isReadingTrash, dao)
                            updatePhotoAttr(photoAttr, photo, checksum, dao)
                            // If the old attribute has lost its last photo but still has local
                            // files, a local-only photo is created for it. The files then stay
                            // reachable through a photo.
                            var photosCount = dao.getPhotoCountByAttrId(existAttrAutoId)
                            val localFilesCount = dao.getLocalFileCountByAttrId(existAttrAutoId)
                            if (photosCount == 0 && localFilesCount > 0) {
                                val newPhoto = createLocalOnlyPhoto(isMyOwn, photo, existAttrAutoId, dao)
                                logger.logV(TAG, "New photo created for detached attr: $newPhoto")
                            }
                            // Only this branch, not the same-checksum update, changes a link and
                            // so triggers the cleanup.
                            itemsUpdated = true
                        }
                    }
                    // With an equal timestamp, a trash read of a photo whose stored deletedAt is 0
                    // is rewritten so it becomes deleted. Every other case only records the photo
                    // to be marked as existing.
                    photo.updatedAt == updatedAt -> {
                        logger.logV(TAG, "Received item has the same updatedAt as existing photo")
                        if (isReadingTrash && existPhoto.photo.deletedAt == 0.toLong()) {
                            updatePhoto(isMyOwn, existPhoto.photo, photo, isReadingTrash, dao)
                        } else {
                            needExistIds.add(existPhoto.photo.autoId)
                        }
                    }
                    else -> logger.logV(
                        TAG, "Ignoring backend photo item because new updatedAt ${photo.updatedAt} LT existing " +
                                "${existPhoto.photo.updatedAt}"
                    )
                }
            } else {
                // There is no photo with this backend id, so the item is matched to an attribute
                // by checksum instead.
                val existAttr = dao.getPhotoAttrByChecksum(checksum)
                if (existAttr != null) {
                    // When the checksum equals the attribute's motionPhotoFullChecksum, no photo
                    // is created or updated. itemsUpdated is still set below.
                    if (existAttr.motionPhotoFullChecksum != null && existAttr.motionPhotoFullChecksum == checksum) {
                        logger.logV(TAG, "Item was already uploaded before motion photos functionality was added")
                    } else {
                        // A local-only photo already on this attribute is adopted: it takes the
                        // backend data and keeps its own autoId and attrId.
                        val onlyLocalPhoto = dao.getLocalOnlyPhotoByAttrId(existAttr.autoId)
                        if (onlyLocalPhoto != null) {
                            val updatedPhoto = updatePhoto(isMyOwn, onlyLocalPhoto, photo, isReadingTrash, dao)
                            database.runInTransaction {
                                dao.deletePhotoExtensionsByPhotoId(photo.id)
                                photo.toExtensionEntityList().forEach { it.id = dao.insertExtension(it) }
                            }
                            logger.logV(TAG, "Local photo was merged with backend photo: $updatedPhoto")
                        } else {
                            val createdPhoto = createPhoto(isMyOwn, photo, existAttr, isReadingTrash, dao)
                            logger.logV(TAG, "New backend photo created $createdPhoto")
                        }
                        // In both the adopt and create cases, the attribute is refreshed from the
                        // item.
                        updatePhotoAttr(existAttr, photo, checksum, dao)
                    }
                } else {
                    val createdPhotoAttr = createPhotoAttr(photo, checksum, dao)
                    logger.logV(TAG, "New photo attr created $createdPhotoAttr")
                    val createdPhoto = createPhoto(isMyOwn, photo, createdPhotoAttr, isReadingTrash, dao)
                    logger.logV(TAG, "New backend photo created $createdPhoto")
                }
                itemsUpdated = true
            }
        }
        if (needExistIds.isNotEmpty()) {
            // Each dao call gets at most 900 ids, so 2000 ids become calls with 900, 900 and 200
            // ids.
            needExistIds.chunked(900).forEach {
                if (isReadingTrash) dao.markBackendTrashPhotosExistByAutoIds(it)
                else dao.markBackendTimelinePhotosExistByAutoIds(it)
            }
        }

        // Measures the time spent on the item loop alone, before any cleanup.
        val tUpdateItems = System.currentTimeMillis() - tBenchmarkStart
        if (itemsUpdated) {
            val tBenchmarkLocal = System.currentTimeMillis()
            // Both deletions run only when a link changed. Otherwise only the loop time is logged.
            dao.deleteLocalOnlyPhotosIfNoFilesAssociated()
            val tBenchmarkLocal2 = System.currentTimeMillis() - tBenchmarkLocal

            val tBenchmarkOrphan = System.currentTimeMillis()
            dao.deleteOrphanPhotoAttributes()
            val tBenchmarkOrphan2 = System.currentTimeMillis() - tBenchmarkOrphan

            logger.logV(
                TAG,
                "#benchmark-backend updateItems $tUpdateItems; delLocalOnly $tBenchmarkLocal2; delOrphan $tBenchmarkOrphan2; total consistency ${tBenchmarkLocal2 + tBenchmarkOrphan2}"
            )
        } else {
            logger.logV(TAG, "#benchmark-backend updateItems $tUpdateItems; no consistency links need update")
        }
    }

    companion object {
        private const val TAG = "UpdPhotosFromBackend"

        /**
         * Album and trash item links are rewritten to the plain items form; all other links are
         * returned unchanged. For example, "/photos/albums/7/items/abc" and
         * "/photos/trash/items/abc" both become "/photos/items/abc".
         */
        private fun String.normalizeLink(): String {
            var link = this
            if (startsWith("/photos/albums/")) {
                val fileId = substringAfterLast("/items/")
                val basePath = substringBefore("/albums/")
                link = "$basePath/items/$fileId"
            } else if (startsWith("/photos/trash/items/")) {
                val fileId = substringAfterLast("/items/")
                val basePath = substringBefore("/trash/")
                link = "$basePath/items/$fileId"
            }
            return link
        }
    }
}

package com.evsatro.sdk.photos.impl.media.local.database

import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.media.local.file.FileMetaItem
import java.util.Collections
import javax.inject.Inject

/**
 * Writes a local media scan into the database as a mark-and-sweep: startUpdate notes the local
 * files known before the scan, save stores each scanned chunk, and endUpdate removes the files the
 * scan no longer found, then the attributes and local-only photos left without a file.
 */
@PhotosScope
internal class DatabaseMediaUpdater @Inject constructor(
    private val database: PhotoDatabase,
) {
    private val knownLocalIds = Collections.synchronizedSet(HashSet<Long>())
    private val scannedLocalIds = Collections.synchronizedSet(HashSet<Long>())

    @Volatile
    private var isUpdating = false

    fun startUpdate() {
        knownLocalIds.clear()
        scannedLocalIds.clear()
        knownLocalIds.addAll(database.timelineDao().getAllLocalFileLocalIds())
        isUpdating = true
    }

    /**
     * An item without file metadata keeps the attribute it has; an item with file metadata (new or
     * changed content) is linked to the attribute with its checksum, which is created together
     * with a local-only photo when the database has none.
     */
    fun save(items: List<LocalMediaItem>) {
        database.runInTransaction {
            val dao = database.timelineDao()
            items.forEach { item ->
                val media = item.mediaStoreItem
                scannedLocalIds.add(media.id)
                val localFile = dao.getLocalFileByLocalId(media.id)
                val fileMeta = item.fileMetaItem
                val attrId = when {
                    fileMeta != null -> findOrCreateAttribute(item, fileMeta)
                    localFile != null -> localFile.attrId
                    // New file whose content could not be read: nothing to link it to yet.
                    else -> return@forEach
                }
                val file = (localFile ?: LocalFileEntity(autoId = 0, attrId = attrId)).apply {
                    this.attrId = attrId
                    localId = media.id
                    path = media.filePath
                    bucketId = media.idBucket
                    takenAt = media.takenAt
                    addedAt = media.addedAt
                    modifiedAt = media.modifiedAt
                    isBucketEnabled = database.bucketDao().isBucketEnabled(media.idBucket)
                }
                if (localFile == null) {
                    file.autoId = dao.insertLocalFile(file)
                } else {
                    dao.updateLocalFile(file)
                }
                // A new attribute has no file yet: it takes this one.
                val attribute: PhotoAttributeEntity? = dao.getPhotoAttrByAutoId(attrId)
                if (attribute != null && attribute.fileId == 0L) {
                    attribute.fileId = file.autoId
                    attribute.filePath = file.path
                    attribute.fileLocalId = file.localId
                    dao.updatePhotoAttr(attribute)
                }
            }
        }
    }

    private fun findOrCreateAttribute(item: LocalMediaItem, fileMeta: FileMetaItem): Long {
        val dao = database.timelineDao()
        val media = item.mediaStoreItem
        val (checksum, fullChecksum, motionLength, geo) = when (fileMeta) {
            is FileMetaItem.MediaMetaItem ->
                AttributeSums(fileMeta.fileChecksum, null, -1, fileMeta.geo)
            is FileMetaItem.MotionMetaItem ->
                AttributeSums(
                    fileMeta.nestedPhoto.checksum,
                    fileMeta.fileChecksum.ifEmpty { null },
                    fileMeta.nestedVideo.length.toInt(),
                    fileMeta.geo
                )
        }
        dao.getPhotoAttrByChecksum(checksum)?.let { return it.autoId }

        val attribute = PhotoAttributeEntity(
            autoId = 0,
            mediaType = media.mediaType.name,
            mimeType = media.mimeType,
            width = media.width,
            height = media.height,
            longitude = geo?.longitude ?: 0.0,
            latitude = geo?.latitude ?: 0.0,
            size = media.fileSize,
            checksum = checksum,
            motionPhotoFullChecksum = fullChecksum,
            motionVideoLength = motionLength,
        )
        attribute.autoId = dao.insertPhotoAttr(attribute)
        dao.insertPhoto(
            PhotoMasterEntity(
                autoId = 0,
                attrId = attribute.autoId,
                createdOrigAt = media.takenAt,
                isMyOwn = true,
                isFavorite = false,
            )
        )
        return attribute.autoId
    }

    /**
     * Does nothing unless startUpdate ran before it.
     */
    fun endUpdate() {
        if (!isUpdating) return
        isUpdating = false
        val goneLocalIds = knownLocalIds.filter { it !in scannedLocalIds }
        database.runInTransaction {
            val dao = database.timelineDao()
            goneLocalIds.chunked(DELETE_CHUNK).forEach { dao.deleteLocalFilesByLocalIds(it) }
            dao.reassignPhotoAttributes()
            dao.cleanInvalidReferencesInPhotoAttributes()
            dao.deleteLocalOnlyPhotosIfNoFilesAssociated()
            dao.deleteOrphanPhotoAttributes()
            dao.deleteLeakedLocalFiles()
        }
        knownLocalIds.clear()
        scannedLocalIds.clear()
    }

    private data class AttributeSums(
        val checksum: String,
        val fullChecksum: String?,
        val motionLength: Int,
        val geo: FileMetaItem.GeoMeta?,
    )

    companion object {
        /**
         * Keeps each id list below SQLite's limit of 999 bound variables.
         */
        private const val DELETE_CHUNK = 900
    }
}

/*
 * Imports media given by content URIs into the personal database, or into the family database when
 * the type is FAMILY, and returns the new photo ids. URIs are split into groups of CHUNKS_COUNT,
 * and each group runs in its own async job. For each URI, extractMetaData first looks for a record
 * with the same checksum in the target database and falls back to reading metadata and size from
 * the URI. Each group then writes attribute, photo, upload, bucket and local-file rows in one
 * transaction per group, and the ids from all groups are merged into one set.
 */
package com.evsatro.sdk.photos.impl.media.local.operators

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.evsatro.sdk.photos.upload.data.UploaderType
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Оператор, который добавляет медиа в базу данных по их Uri
 */
class AddMediaByUriOperator @Inject internal constructor(
    private val context: Context,
    private val mediaMetaExtractor: MediaMetaExtractor,
    private val checksumCalculator: ChecksumCalculator,
    private val personalDatabase: PhotoDatabase,
    @FamilyQualifier private val familyDatabase: PhotoDatabase,
) {

    /**
     * @return Set of photo.autoId
     */
    suspend fun add(uris: List<Uri>, type: UploaderType): Set<Long> = coroutineScope {
        val database = if (type == UploaderType.FAMILY) familyDatabase else personalDatabase
        // With 12 URIs and CHUNKS_COUNT 5 this makes groups of 5, 5 and 2, so three concurrent
        // jobs and three separate transactions; rows from a group whose transaction already
        // finished are not undone if another group fails.
        val deferred = uris
            .chunked(CHUNKS_COUNT)
            .map { chunk ->
                async {
                    // mapNotNull drops a URI whose metadata or file descriptor could not be read,
                    // so it adds no id to the result.
                    val metas: List<MetaContainer> = chunk.mapNotNull { uri ->
                        extractMetaData(uri, type)
                    }
                    val uriMetas = metas.filterIsInstance<MetaContainer.UriMetaContainer>()
                    val dbMetas = metas.filterIsInstance<MetaContainer.DbMetaContainer>()

                    // Metadata is read before the transaction opens, so only inserts and updates
                    // run inside it; both save methods return sets, and their union is this
                    // group's ids.
                    database.runInTransaction {
                        val uriIds = saveFromUriMetaContainers(database, uriMetas, type)
                        val dbIds = saveFromDbMetaContainers(database, dbMetas, type)
                        uriIds + dbIds
                    }
                }
            }
        // Each group yields a set of freshly inserted photo ids, and flatten plus toSet joins them
        // into one set.
        return@coroutineScope deferred.awaitAll().flatten().toSet()
    }

    /**
     * The checksum is computed before anything else because it is the key for the database lookup
     * and is also stored with new URI records.
     */
    private suspend fun extractMetaData(uri: Uri, type: UploaderType): MetaContainer? {
        val database = if (type == UploaderType.FAMILY) familyDatabase else personalDatabase
        val checksum = checksumCalculator.calculate(uri)

        // A match in the chosen database wins, and the URI's metadata is then not read at all.
        var result: MetaContainer? = extractMediaMeta(database, checksum) // DB
        if (result != null) return result

        // result stays null when the file descriptor cannot be opened, so such a URI is skipped
        // just like one without metadata.
        val meta = mediaMetaExtractor.extract(uri) ?: return null // Meta from uri
        context.contentResolver.openAssetFileDescriptor(uri, "r")
            ?.use { it.length }
            ?.let { result = MetaContainer.UriMetaContainer(uri.toString(), checksum, it, meta) }

        return result
    }

    /**
     * The attribute, its local file and its photo must all exist; if any lookup misses, the result
     * is null and the caller reads the URI instead.
     */
    private fun extractMediaMeta(database: PhotoDatabase, checksum: String): MetaContainer.DbMetaContainer? {
        return database.runInTransaction<MetaContainer.DbMetaContainer?> {
            val attribute = database.timelineDao().getPhotoAttrByChecksum(checksum) ?: return@runInTransaction null
            val file = database.timelineDao().getLocalFileByLocalId(attribute.fileId) ?: return@runInTransaction null
            val photo = database.timelineDao().getMediaByAttributeId(attribute.autoId) ?: return@runInTransaction null
            MetaContainer.DbMetaContainer(photo, attribute, file)
        }
    }

    /**
     * Copies an existing record into new rows; autoId and attrId are reset to 0 and then replaced
     * by the ids that the inserts return.
     */
    private fun saveFromDbMetaContainers(
        database: PhotoDatabase,
        metas: List<MetaContainer.DbMetaContainer>,
        type: UploaderType,
    ): MutableSet<Long> = mutableSetOf<Long>().also { items ->
        metas.forEach { meta ->
            val attribute = meta.attribute.copy(autoId = 0).also {
                // The attribute goes in first, because both the photo and the file need its id.
                it.autoId = database.timelineDao().insertPhotoAttr(it)
            }
            val photo = meta.photo.copy(autoId = 0, attrId = 0).also {
                it.attrId = attribute.autoId
                it.autoId = database.timelineDao().insertPhoto(it)
            }
            val upload = createMediaUploadEntity(photo.autoId, type)
            database.uploadDao().insertIgnore(upload)
            // Create fake bucket entity
            val bucket = BucketEntity(
                bucketId = "$FAKE_BUCKET_NAME${photo.autoId}",
                name = FAKE_BUCKET_NAME,
                path = FAKE_BUCKET_NAME,
                isEnabled = true,
                isExist = true,
            ).also {
                database.bucketDao().insertBucketsIgnoreExisting(listOf(it))
            }
            // localId is reset to 0, and the file is moved into the per-photo bucket and marked as
            // enabled.
            val file = meta.file.copy(autoId = 0, localId = 0, bucketId = bucket.bucketId, isBucketEnabled = true).also {
                it.attrId = attribute.autoId
                it.autoId = database.timelineDao().insertLocalFile(it)
            }
            // The attribute was inserted before the file existed, so this update points it at the
            // new file row to close the link in both directions.
            attribute.fileId = file.autoId
            attribute.filePath = file.path
            attribute.fileLocalId = file.localId
            database.timelineDao().updatePhotoAttr(attribute)

            items.add(photo.autoId)
        }
    }

    private fun saveFromUriMetaContainers(
        database: PhotoDatabase,
        metas: List<MetaContainer.UriMetaContainer>,
        type: UploaderType,
    ): MutableSet<Long> = mutableSetOf<Long>().also { items ->
        metas.forEach {
            // filePath starts empty and fileId starts at -1; both are filled in at the update
            // below once the file row has been inserted.
            val attribute = toPhotoAttributeEntity(it.meta, it.fileSize, it.checksum, "").also { entity ->
                entity.autoId = database.timelineDao().insertPhotoAttr(entity)
            }
            val photo = createPhotoEntity(it.meta.createdAt).also { entity ->
                entity.attrId = attribute.autoId
                entity.autoId = database.timelineDao().insertPhoto(entity)
            }
            val upload = createMediaUploadEntity(photo.autoId, type)
            database.uploadDao().insertIgnore(upload)
            // Create fake bucket entity
            val bucket = BucketEntity(
                bucketId = "$FAKE_BUCKET_NAME${photo.autoId}",
                name = FAKE_BUCKET_NAME,
                path = FAKE_BUCKET_NAME,
                isEnabled = true,
                isExist = true,
            ).also {
                database.bucketDao().insertBucketsIgnoreExisting(listOf(it))
            }
            // The file's path is the URI string, and that string later becomes the attribute's
            // filePath.
            val file = createLocalFileEntity(it.uri, bucket.bucketId, it.meta.createdAt).also { file ->
                file.attrId = attribute.autoId
                file.autoId = database.timelineDao().insertLocalFile(file)
            }
            attribute.fileId = file.autoId
            attribute.filePath = file.path
            attribute.fileLocalId = file.localId
            database.timelineDao().updatePhotoAttr(attribute)

            items.add(photo.autoId)
        }
    }

    /**
     * The photo is created with upload status "PENDING", owned by the user and not marked as
     * favorite.
     */
    private fun createPhotoEntity(createdAt: Long) = PhotoMasterEntity(
        0,
        0,
        createdOrigAt = createdAt,
        uploadStatus = "PENDING",
        isMyOwn = true,
        isFavorite = false,
    )

    /**
     * When metadata has no motion video length, -1 is stored in its place.
     */
    private fun toPhotoAttributeEntity(
        metadata: MediaMetadata,
        fileSize: Long,
        checksum: String,
        filePath: String,
    ) = PhotoAttributeEntity(
        0,
        fileLocalId = null,
        fileId = -1,
        mediaType = metadata.mediaType,
        mimeType = metadata.mimeType,
        width = metadata.width,
        height = metadata.height,
        longitude = metadata.longitude,
        latitude = metadata.latitude,
        size = fileSize,
        checksum = checksum,
        filePath = filePath,
        motionVideoLength = metadata.motionVideoLength?.toInt() ?: -1,
    )

    /**
     * attrId -1 is replaced before the insert, and the one creation time fills the modified, added
     * and taken fields.
     */
    private fun createLocalFileEntity(uri: String, bucketId: String, created: Long) = LocalFileEntity(
        path = uri,
        autoId = 0,
        attrId = -1,
        bucketId = bucketId,
        localId = 0,
        modifiedAt = created,
        addedAt = created,
        takenAt = created,
    )

    /**
     * uploaderType stores the enum name, for example "FAMILY", and nextRetryAt is the current time
     * in milliseconds.
     */
    private fun createMediaUploadEntity(photoId: Long, type: UploaderType) = EntityMediaUpload(
        idMedia = photoId,
        uploaderType = type.name,
        state = "PENDING",
        nextRetryAt = System.currentTimeMillis(),
        retryCount = 0,
        seed = 0,
    )

    /**
     * Holds the two sources of an import: data read from a URI, or the existing rows found by
     * checksum.
     */
    sealed class MetaContainer {
        data class UriMetaContainer(
            val uri: String,
            val checksum: String,
            val fileSize: Long,
            val meta: MediaMetadata,
        ) : MetaContainer()

        data class DbMetaContainer(
            val photo: PhotoMasterEntity,
            val attribute: PhotoAttributeEntity,
            val file: LocalFileEntity,
        ) : MetaContainer()
    }

    companion object {
        private const val FAKE_BUCKET_NAME = "fake_bucket"
        /**
         * Size of each group, and so also the number of URIs handled in one async job and one
         * transaction.
         */
        private const val CHUNKS_COUNT = 5
    }
}

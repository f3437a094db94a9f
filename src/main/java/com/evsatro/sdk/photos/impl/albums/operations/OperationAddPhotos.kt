/*
 * Adds photos to an album as a background operation, with at most one running per album. create
 * keys each operation by album id in the shared operation buffer and returns any operation still
 * running there. Otherwise it runs addPhotosToAlbumAndGet on the io scheduler and relays the
 * result through a SingleSubject. addPhotosToAlbumAndGet collects server self links for photos,
 * uploads the rest and waits, then sends all links to the network repository and refreshes the
 * album into the chosen database. save copies personal local media into the family database so it
 * can be uploaded there.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.getRequiredCoversCount
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.MediaUploadKit
import com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.upload.data.UploaderType
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Handle to one running add-photos call: single yields the refreshed album, and disposable
 * disposes the underlying subscription.
 */
data class OperationAddPhotos(
    override val id: String,
    override val disposable: Disposable,

    val single: Single<AlbumItem>
) : Feature.Operation {
    companion object {
        const val TAG = "AddPhsToAlbum"
    }
}

/**
 * Every step blocks, so this must run off the main thread; create subscribes it on the io
 * scheduler. isFamily picks the target database and uploader type, and ownerFlow together with
 * isFamily picks where the source photos are read.
 */
private fun addPhotosToAlbumAndGet(
    isFamily: Boolean,
    albumId: String,
    photosIds: List<Long>,
    mediaUris: List<Uri>,
    ownerFlow: Boolean,
    uploadManager: UploadManager,
    network: AlbumsNetworkRepository,
    personalDatabase: AlbumsDatabaseRepository,
    familyDatabase: AlbumsDatabaseRepository,
    logger: LoggerWrapper
): Single<AlbumItem> = Single.create { emitter ->
    val userFlowDb = if (isFamily) familyDatabase else personalDatabase
    try {
        val album = userFlowDb.getAlbumById(albumId)
            ?: throw AlbumNotFoundException(albumId)

        // The source database is family when ownerFlow and isFamily differ and personal when they
        // match: isFamily=true with ownerFlow=false reads family, while isFamily=true with
        // ownerFlow=true reads personal. The log below counts the links found here as uploaded
        // photos.
        val photosMapSelfLinks = (if (ownerFlow != isFamily) familyDatabase else personalDatabase)
            .getPhotosSelfLinksByIds(photosIds).toHashSet()

        logger.logI(
            OperationAddPhotos.TAG,
            "Start an operation. Photo count - ${photosIds.size}:" +
                    "\n\tuploaded photos - ${photosMapSelfLinks.size}" +
                    "\n\tnot uploaded photos - ${photosIds.size - photosMapSelfLinks.size}"
        )

        // Personal photos bound for a family album are first copied into the family database as
        // pending FAMILY uploads. The copies get new ids there, which replace photosIds for the
        // upload, and photos that fail to copy drop out.
        val permanentMediaIds = if (ownerFlow && isFamily) {
            familyDatabase.db.save(personalDatabase.db.timelineDao().getLocalMediaForUpload(photosIds.toList()))
        } else photosIds

        // runBlocking holds this io thread until the upload manager reports which media finished
        // uploading.
        val uploadResult = runBlocking(EmptyCoroutineContext) {
            uploadManager.uploadMediaAndAwait(
                if (isFamily) UploaderType.FAMILY else UploaderType.FORCED,
                permanentMediaIds.toSet(),
                mediaUris
            )
        }

        // Self links of newly uploaded media are read from the target database and merged in; the
        // hash set drops any link already collected.
        photosMapSelfLinks.addAll(
            (if (isFamily) familyDatabase else personalDatabase).getPhotosSelfLinksByIds(
                uploadResult.uploadedMediaIds.toList()
            )
        )
        // The call yields a throwable instead of failing, so a non-null value is rethrown to reach
        // the catch below. The stored album must have linkOperations and linkSelf, or !! throws
        // and also ends in onError.
        network.addPhotosToAlbum(album.linkOperations!!, photosMapSelfLinks.toList(), logger)
            .blockingGet()?.let { throw it }

        val albumDto = network.getAlbumBySelfLink(
            album.linkSelf!!,
            getRequiredCoversCount(album),
            logger
        ).blockingGetUnwrap()
        // The album row is refreshed from the server response before the new links are attached to
        // it locally.
        val albumItem = (if (isFamily) familyDatabase else personalDatabase)
            .updateAlbumAndGet(albumDto!!)
        (if (isFamily) familyDatabase else personalDatabase)
            .addMediaToAlbumBySelfLinks(albumId, photosMapSelfLinks)
        emitter.onSuccess(albumItem)
    } catch (error: Throwable) {
        // Any failure, including AlbumNotFoundException and upload errors, reaches subscribers
        // instead of escaping the Single.
        emitter.onError(error)
    }
}

/**
 * Starts the work at once and returns without waiting for it.
 */
internal fun OperationAddPhotos.Companion.create(
    isFamily: Boolean,
    albumId: String,
    photosIds: List<Long>,
    mediaUris: List<Uri>,
    ownerFlow: Boolean,

    network: AlbumsNetworkRepository,
    personalDatabase: AlbumsDatabaseRepository,
    familyDatabase: AlbumsDatabaseRepository,

    uploadManager: UploadManager,

    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationAddPhotos {
    logger.logV(
        TAG, "Start creating an operation."
    )
    // For album "42" the key is "AddPhsToAlbum42". A second request while the first runs gets the
    // first operation back, and its own photosIds and mediaUris are ignored.
    val opId = "${TAG}${albumId}"
    val operation = operationBuffer.get(opId) as? OperationAddPhotos
    return if (operation == null) {
        // Callers observe this subject rather than the work Single, so subscribing to the
        // operation never starts the work again.
        val singleSubject = SingleSubject.create<AlbumItem>()
        // The session is checked once, at creation. With no session, the operation fails with
        // SessionIsNotInitializedException along the same path.
        val addPhotosToAlbumSingle = if (sessionManager.isSessionActive()) {
            addPhotosToAlbumAndGet(
                isFamily,
                albumId,
                photosIds,
                mediaUris,
                ownerFlow,
                uploadManager,
                network,
                personalDatabase,
                familyDatabase,
                logger
            )
        } else {
            Single.error<AlbumItem>(SessionIsNotInitializedException())
        }
        // The buffer entry is removed in both callbacks and again in doFinally, so the key is
        // freed however the Single ends and a later request can start a new operation.
        val disposable = addPhotosToAlbumSingle
            .doFinally { operationBuffer.remove(opId) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { albumItem ->
                    logger.logI(TAG, "Operation succeeded.")
                    operationBuffer.remove(opId)
                    singleSubject.onSuccess(albumItem)
                },
                onError = { error ->
                    logger.logE(
                        TAG, "Operation failed.", error
                    )
                    operationBuffer.remove(opId)
                    singleSubject.onError(error)
                }
            )
        OperationAddPhotos(
            opId,
            disposable,
            singleSubject
        ).also { operation ->
            operationBuffer.set(opId, operation)
            // The io subscription may finish before set runs, in which case the callbacks removed
            // the key first; this drops the entry of an already finished operation.
            if (singleSubject.hasValue() || singleSubject.hasThrowable()) operationBuffer.remove(opId)
            logger.logV(
                TAG, "Operation created."
            )
        }
    } else {
        logger.logV(
            TAG, "Operation already exist. Return an existing operation."
        )
        operation
    }
}

/**
 * Copies local media into this database as pending family uploads
 * and returns the ids of the media that were saved.
 * */
internal fun PhotoDatabase.save(
    mediaList: List<MediaUploadKit>
): Set<Long> =
    runInTransaction<Set<Long>> {
        val timelineDao = timelineDao()
        val uploadDao = uploadDao()

        val permanentMediaIds = mutableSetOf<Long>()
        mediaList.forEach { media ->
            val mediaAttr = media.attributeWithLocalFile.attribute
            // The copy with autoId 0 lets the database assign a new key. A result of -1 means
            // nothing was inserted, and the media is skipped.
            mediaAttr.autoId = timelineDao().insertPhotoAttr(mediaAttr.copy(autoId = 0L))
            if (mediaAttr.autoId != -1L) {

                media.photo.attrId = mediaAttr.autoId
                media.photo.autoId = timelineDao.insertPhoto(media.photo.copy(autoId = 0L))
                if (media.photo.autoId != -1L) {

                    // Marks the copy as a pending FAMILY upload. If the row is ignored, the
                    // attribute and photo just inserted are deleted so no orphan rows remain.
                    val rowId = uploadDao.insertIgnore(
                        media.upload.copy(
                            idMedia = media.photo.autoId,
                            uploaderType = "FAMILY",
                            state = "PENDING"
                        )
                    )
                    if (rowId == -1L) {
                        timelineDao.deleteMediaAttribute(mediaAttr.autoId)
                        timelineDao.deleteMediaById(media.photo.autoId)
                        return@forEach
                    }

                    // Bucket
                    val bucket = BucketEntity(
                        "fake_bucket${media.photo.autoId}",
                        "fake_bucket",
                        "fake_bucket",
                        true,
                        true
                    ).also {
                        bucketDao().insertBucketsIgnoreExisting(listOf(it))
                    }

                    // The local file is linked to the new attribute and bucket. When it is stored,
                    // the attribute is updated to point at it and the photo id counts as saved;
                    // otherwise the attribute and photo are deleted.
                    media.attributeWithLocalFile.localFile.also { localFile ->
                        localFile.attrId = mediaAttr.autoId
                        localFile.bucketId = bucket.bucketId
                        localFile.isBucketEnabled = true
                        localFile.autoId = timelineDao.insertLocalFile(localFile.copy(autoId = 0L))

                        if (localFile.autoId != -1L) {
                            mediaAttr.fileId = localFile.autoId
                            mediaAttr.filePath = localFile.path
                            mediaAttr.fileLocalId = localFile.localId
                            timelineDao.updatePhotoAttr(mediaAttr)
                            permanentMediaIds.add(media.photo.autoId)
                        } else {
                            timelineDao.deleteMediaAttribute(mediaAttr.autoId)
                            timelineDao.deleteMediaById(media.photo.autoId)
                        }
                    }
                } else {
                    // The photo insert failed, so only the attribute needs deleting.
                    timelineDao.deleteMediaAttribute(mediaAttr.autoId)
                }
            }
        }
        permanentMediaIds
    }

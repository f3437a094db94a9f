/*
 * Builds one shared create-album operation. If the feature buffer already holds an operation under
 * the "CreateAlbum" key, that operation is returned. Otherwise a new Rx pipeline is subscribed on
 * the IO scheduler and stored in the buffer until it ends. The pipeline picks a database, copies
 * local media into the family database when both flags are set, uploads media and waits for it,
 * creates the album on the backend, adds the photos, fetches the full album and writes it to the
 * database. The result or error reaches callers through a SingleSubject held by the operation, and
 * the buffer entry is cleared on either outcome.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.upload.data.UploaderType
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal fun OperationCreateAlbum.Companion.create(
    forPrivate: Boolean,
    forPublic: Boolean,
    albumName: String,
    albumType: AlbumType,
    mediaIds: Set<Long>,
    mediaUris: List<Uri>,
    uploadManager: UploadManager,
    network: AlbumsNetworkRepository,
    personalDatabase: AlbumsDatabaseRepository,
    familyDatabase: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationCreateAlbum {
    logger.logI("CreateAlbum", "Start creating an operation.")

    // The as? cast yields null both when no entry exists and when the key holds some other
    // operation type, and either case builds a new operation.
    val operation = operationBuffer.get("CreateAlbum") as? OperationCreateAlbum
    return if (operation == null) {
        // The subject lets callers observe the outcome apart from the disposable, and it caches
        // the terminal value or error for late subscribers.
        val subject = SingleSubject.create<AlbumItem>()
        val singleCreateAlbum =
            if (!sessionManager.isSessionActive()) {
                Single.error<AlbumItem>(SessionIsNotInitializedException())
            } else {
                createAlbumAndGet(
                    forPrivate, forPublic, albumName, albumType, mediaIds,
                    mediaUris, uploadManager, network, personalDatabase,
                    familyDatabase, logger
                )
            }

        // Subscribing starts the work at once; the callbacks log, drop the buffer entry and
        // forward the result or error to the subject.
        val newOperation = OperationCreateAlbum(
            "CreateAlbum",
            singleCreateAlbum
                .doFinally { operationBuffer.remove("CreateAlbum") }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        logger.logE("CreateAlbum", "Operation failed.", it)
                        operationBuffer.remove("CreateAlbum")
                        subject.onError(it)
                    },
                    onSuccess = {
                        logger.logI("CreateAlbum", "Operation succeeded.")
                        operationBuffer.remove("CreateAlbum")
                        subject.onSuccess(it)
                    },
                ),
            subject,
        )

        operationBuffer.set("CreateAlbum", newOperation)
        // If the pipeline ended before set ran, its removals came first and set would leave a
        // finished operation in the buffer, so this removes it again.
        if (subject.hasValue() || subject.hasThrowable()) {
            operationBuffer.remove("CreateAlbum")
        }
        logger.logV("CreateAlbum", "Operation created.")
        newOperation
    } else {
        logger.logI("CreateAlbum", "Operation already exist. Return existed operation.")
        operation
    }
}

/**
 * Nothing runs until subscription, which create performs on the IO scheduler; runCreateAlbumAndGet
 * completes the emitter.
 */
private fun createAlbumAndGet(
    forPrivate: Boolean,
    forPublic: Boolean,
    title: String,
    albumType: AlbumType,
    photosToAdd: Set<Long>,
    photoUrisToUpload: List<Uri>,
    uploadManager: UploadManager,
    networkRepository: AlbumsNetworkRepository,
    dbPersonal: AlbumsDatabaseRepository,
    dbFamily: AlbumsDatabaseRepository,
    logger: LoggerWrapper,
): Single<AlbumItem> {
    return Single.create {
        runCreateAlbumAndGet(
            forPrivate = forPrivate,
            forPublic = forPublic,
            title = title,
            albumType = albumType,
            photosToAdd = photosToAdd,
            photoUrisToUpload = photoUrisToUpload,
            uploadManager = uploadManager,
            networkRepository = networkRepository,
            dbPersonal = dbPersonal,
            dbFamily = dbFamily,
            logger = logger,
            emitter = it,
        )
    }
}

/**
 * Runs every step synchronously, blocking on the upload and on each network call, and reports
 * through the emitter instead of throwing: any Throwable, including a failed require or a !! on a
 * missing link, ends in onError.
 */
private fun runCreateAlbumAndGet(
    forPrivate: Boolean,
    forPublic: Boolean,
    title: String,
    albumType: AlbumType,
    photosToAdd: Set<Long>,
    photoUrisToUpload: List<Uri>,
    uploadManager: UploadManager,
    networkRepository: AlbumsNetworkRepository,
    dbPersonal: AlbumsDatabaseRepository,
    dbFamily: AlbumsDatabaseRepository,
    logger: LoggerWrapper,
    emitter: SingleEmitter<AlbumItem>
) {
    // The family database is used when exactly one of forPublic and forPrivate is true, and the
    // personal one when both or neither are; e.g. forPublic=true, forPrivate=false picks dbFamily.
    val db = if (forPublic != forPrivate) dbFamily else dbPersonal

    try {
        // These are the self links of requested photos already present in db. The HashSet later
        // also receives the links of newly uploaded media, so duplicates collapse before the album
        // is filled.
        val idsInPersonalSpace = db.getPhotosSelfLinksByIds(photosToAdd.toList()).toHashSet()
        val countPhotosInPersonal = idsInPersonalSpace.size
        // Example: 5 requested ids with 3 self links found logs uploaded 3, not uploaded 2.
        val countPhotosNotInPersonal = photosToAdd.size - idsInPersonalSpace.size
        logger.logI(
            "CreateAlbum",
            "Start an operation\n" +
                    "   photos to add - ${photosToAdd.size} " +
                    "[uploaded - $countPhotosInPersonal; not uploaded - $countPhotosNotInPersonal]\n" +
                    "   album name - '$title'\n" +
                    "   album type - $albumType"
        )

        // The check runs after the database read, so a SMART request still does the lookup and
        // logging before failing with IllegalArgumentException.
        require(albumType != AlbumType.SMART) { "Client can't create album of type $albumType" }

        // When both flags are set, db is the personal database because the flags are equal. Local
        // media rows for the ids are read from it and saved into the family database, and the ids
        // returned by save are the ones uploaded.
        val mediaIdsToUpload = if (forPublic && forPrivate) { // public == family
            val localMedia = db.db.timelineDao()
                .getLocalMediaForUpload(photosToAdd.toList())
            dbFamily.db.save(localMedia)
        } else {
            photosToAdd
        }

        // Upload media
        val uploadedIds = runBlocking(EmptyCoroutineContext) {
            val uploaderType = if (forPublic) UploaderType.FAMILY else UploaderType.FORCED
            uploadManager.uploadMediaAndAwait(
                uploaderType,
                mediaIdsToUpload.toSet(),
                photoUrisToUpload,
            )
        }.uploadedMediaIds

        // Get self links of uploaded media
        val selfLinks = (if (forPublic) dbFamily else dbPersonal)
            .getPhotosSelfLinksByIds(uploadedIds.toList())
        // Links of the uploaded media come from the database matching the uploader and are merged
        // with those found earlier.
        idsInPersonalSpace.addAll(selfLinks)

        // Create a new album
        val albumDto = networkRepository.createAlbum(
            title,
            albumType,
            logger,
        ).blockingGetUnwrap()

        // Add photos to an album
        networkRepository.addPhotosToAlbum(
            albumDto.links?.operations?.href!!,
            idsInPersonalSpace.toList(),
            logger,
        )
            .blockingAwait()

        // Get full album info
        val albumResponse = networkRepository.getAlbumBySelfLink(
            albumDto.links?.self?.href!!,
            albumDto.getRequiredCoversCount(),
            logger,
        ).blockingGetUnwrap()

        // Update album in the database
        val albumUpdated = (if (forPublic) dbFamily else dbPersonal)
            .updateAlbumAndGet(albumResponse!!)
            .also { albumItem ->
                (if (forPublic) dbFamily else dbPersonal)
                    .addMediaToAlbumBySelfLinks(
                        albumItem.id,
                        idsInPersonalSpace
                    )
            }
        // Success is emitted only after the album row and its media links are stored, so
        // subscribers see an updated database.
        emitter.onSuccess(albumUpdated)
    } catch (e: Throwable) {
        emitter.onError(e)
    }
}

/**
 * Compares raw DTO fields with AlbumType.SMART.backendType and SmartAlgorithm.SEASONS.value; e.g.
 * a smart album with another algorithm gets 1.
 */
private fun AlbumDto.getRequiredCoversCount(): Int {
    // Call coversRequired = 3 for only Smart albums of type SEASONS
    return if (type == AlbumType.SMART.backendType &&
        smartAlgorithm == AlbumItem.SmartAlgorithm.SEASONS.value
    ) {
        3
    } else {
        1
    }
}

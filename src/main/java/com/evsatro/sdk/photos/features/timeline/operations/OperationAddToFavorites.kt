/*
 * Adds photos to favorites on the backend and in the local database as a cancellable, buffered
 * operation. create chooses between the real work and an immediate
 * SessionIsNotInitializedException, depending on whether the session is active at creation. It
 * holds that work behind a start gate, subscribes on the io scheduler, and registers the operation
 * in the Feature buffer under a fixed key before opening the gate. The outcome is relayed through
 * a CompletableSubject exposed as completable. The buffer entry is removed on completion, error or
 * disposal.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import io.reactivex.subjects.CompletableSubject
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.runBlocking
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * id is a random UUID; disposing disposable cancels the running work.
 */
data class OperationAddToFavorites(
    override val id: String,
    override val disposable: Disposable,
    val photoList: List<PhotoItem>,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "AddPhotosToFavorites"
    }
}

private fun addToFavoritesCompletable(
    photoItems: List<PhotoItem>,
    uploadManager: UploadManager,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    logger: LoggerWrapper,
): Completable = Completable.create { emitter ->
    try {
        // Only photos with a backend id contribute a self URL, and mapNotNull also drops any null
        // URL. For example, 5 items of which 3 have backend ids log as 3 uploaded and 2 not
        // uploaded.
        val ids = photoItems.mapNotNull {
            if (it.backendId != null) it.selfUrl else null
        }.toHashSet()
        logger.logV(
            "AddPhotosToFavorites",
            "Starting to add photos to favorites. Photo count - ${photoItems.size}:" +
                    "\n\n\tuploaded photos - ${ids.size}\n\tnot uploaded photos - ${photoItems.size - ids.size}"
        )
        // Force-upload the items first so that every photo has a self url on the backend
        val ur = runBlocking(EmptyCoroutineContext) {
            // Every item is passed to the forced upload, including ones already uploaded, and
            // runBlocking holds this io thread until the upload result returns.
            uploadManager.uploadMediaAndAwait(UploaderType.FORCED, photoItems.map { it.id }.toSet())
        }
        // Self URLs of the newly uploaded ids are added to the set, so a URL already collected
        // above is not sent twice.
        ids.addAll(databaseRepository.getPhotosSelfUrlsByIds(ur.uploadedMediaIds.toList()))
        // With no self URLs, the backend call is skipped but the local favorites update below
        // still runs.
        if (ids.isNotEmpty()) {
            networkRepository.editPhotos(
                "add_favorite",
                ids.toList(),
                isPostToTrashOperations = false,
                isWaitForOperationsToComplete = true,
                logger = logger
            ).blockingGetUnwrap()
        }

        // Every given id is marked locally, whether or not it reached the backend.
        photoItems.map { it.id }.apply {
            databaseRepository.addPhotoToFavoritesByIds(this)
        }
        emitter.onComplete()
    } catch (t: Throwable) {
        emitter.onError(t)
    }
}

internal fun OperationAddToFavorites.Companion.create(
    photoItems: List<PhotoItem>,
    uploadManager: UploadManager,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationAddToFavorites {
    // subj is what callers subscribe to through completable; a CompletableSubject keeps its
    // terminal event, so late subscribers still receive it.
    val subj = CompletableSubject.create()
    // The work waits on this gate so it cannot finish and call remove before the operation has
    // been put into the buffer.
    val start = CompletableSubject.create()
    val uid = UUID.randomUUID().toString()
    // The session is checked once, at creation; the error Completable then goes through the same
    // error path as a failed run.
    val d = if (!sessionManager.isSessionActive()) {
        Completable.error(SessionIsNotInitializedException())
    } else {
        addToFavoritesCompletable(
            photoItems,
            uploadManager,
            networkRepository,
            databaseRepository,
            logger
        )
    }
    val disposable = start.andThen(d.subscribeOn(Schedulers.io()))
        // Logs and unregisters the operation when it is cancelled
        .doOnDispose {
            logger.logI("AddPhotosToFavorites", "Operation canceled")
            // Disposal removes the buffer entry but sends no terminal event to subj.
            operationBuffer.remove("AddPhotosToFavorites")
        }
        .subscribeBy(
            onError = {
                logger.logE(
                    "AddPhotosToFavorites",
                    "Error add photos to favorites",
                    it
                )
                operationBuffer.remove("AddPhotosToFavorites")
                subj.onError(it)
            }, onComplete = {
                logger.logI(
                    "AddPhotosToFavorites",
                    "Photos add to favorites successfully"
                )
                operationBuffer.remove("AddPhotosToFavorites")
                subj.onComplete()
            })
    val newOp = OperationAddToFavorites(uid, disposable, photoItems, subj)
    // The key matches the string used by every remove call above.
    operationBuffer["AddPhotosToFavorites"] = newOp
    // Opening the gate subscribes the work on the io scheduler.
    start.onComplete()
    logger.logV("AddPhotosToFavorites", "Operation created and added $newOp")
    return newOp
}

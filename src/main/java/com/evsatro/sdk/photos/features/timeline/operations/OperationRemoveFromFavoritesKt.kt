/*
 * Starts a background request that unmarks the given photos as favorites on the server and then in
 * the local database, wrapped in an operation object. Every instance is registered in the shared
 * buffer under the fixed TAG key, while its own id is a random UUID. The buffer entry is removed
 * on success, failure or disposal, and the caller observes the outcome through the subject kept in
 * the operation.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.UUID

internal fun OperationRemoveFromFavorites.Companion.create(
    photoItems: List<PhotoItem>,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationRemoveFromFavorites {
    val completingSubject = CompletableSubject.create()
    val operationId = UUID.randomUUID().toString()
    // The session is checked once, here at creation; when it is inactive the operation fails with
    // SessionIsNotInitializedException without touching network or database.
    return (if (sessionManager.isSessionActive()) {
        removeFromFavoritesCompletable(
            photoItems,
            networkRepository,
            databaseRepository,
            logger,
        )
    } else {
        Completable.error(SessionIsNotInitializedException())
    })
        .subscribeOn(Schedulers.io())
        .doOnDispose { cancelOperation(logger, operationBuffer) }
        .run {
            val operationDisposable = this.subscribeBy(
                onError = {
                    logger.logE(OperationRemoveFromFavorites.TAG, "Error add photos to favorites", it)
                    completingSubject.onError(it)
                    operationBuffer.remove(OperationRemoveFromFavorites.TAG)
                },
                onComplete = {
                    logger.logI(OperationRemoveFromFavorites.TAG, "Photos add to favorites successfully")
                    completingSubject.onComplete()
                    operationBuffer.remove(OperationRemoveFromFavorites.TAG)
                }
            )
            OperationRemoveFromFavorites(operationId, operationDisposable, photoItems, completingSubject)
        }
        .also {
            operationBuffer.set(OperationRemoveFromFavorites.TAG, it)
            // The io work may finish before set runs, so a finished operation is removed again
            // instead of staying registered.
            if (completingSubject.hasComplete() || completingSubject.hasThrowable()) {
                operationBuffer.remove(OperationRemoveFromFavorites.TAG)
            }
            logger.logV(OperationRemoveFromFavorites.TAG, "Operation created and added $it")
        }
}

private fun cancelOperation(logger: LoggerWrapper, operationBuffer: Feature) {
    logger.logI(OperationRemoveFromFavorites.TAG, "Operation canceled")
    operationBuffer.remove(OperationRemoveFromFavorites.TAG)
}

private fun removeFromFavoritesCompletable(
    photoItems: List<PhotoItem>,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    logger: LoggerWrapper,
): Completable =
    Completable.create {
        try {
            // Only photos with a backendId contribute, and null selfUrls are dropped; the set
            // collapses duplicates, so three items where one lacks a backendId and two share a
            // selfUrl give one url.
            val photoUrls = photoItems.mapNotNull { if (it.backendId != null) it.selfUrl else null }.toHashSet()
            logger.logV(OperationRemoveFromFavorites.TAG,
                "Starting to remove photos from favorites. Photo count - ${photoItems.size}")
            networkRepository.editPhotos(
                "delete_favorite",
                photoUrls.toList(),
                isPostToTrashOperations = false,
                isWaitForOperationsToComplete = true,
                logger = logger
            )
                .blockingGetUnwrap()
            // Runs only after the server call returns without throwing, and uses the ids of all
            // given photos, including those left out of the server request.
            databaseRepository.removePhotoFromFavoritesByIds(photoItems.map { it.id })
            it.onComplete()
        } catch (t: Throwable) {
            // tryOnError does not deliver the error if the operation was already disposed.
            it.tryOnError(t)
        }
    }

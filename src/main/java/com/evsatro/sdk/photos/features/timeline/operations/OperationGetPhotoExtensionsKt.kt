/*
 * Builds a cancellable operation that resolves the extensions of one photo into a list of items
 * and shares it through a buffer. create returns a running operation found under the photo-derived
 * id; otherwise it subscribes the background Single from getPhotoExtensions and forwards its
 * result into a subject held by the new operation. The buffer entry is removed once that Single
 * succeeds, fails or is disposed. The Single answers from local data when it can and otherwise
 * queries the network.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import android.net.Uri
import androidx.core.net.toUri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.io.File

internal fun OperationGetPhotoExtensions.Companion.create(
    photoId: Long,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationGetPhotoExtensions {
    logger.logV("GetPhotoExtension", "Start creating an operation.")
    // Photo 42 always maps to GetPhotoExtensions42, so concurrent requests for the same photo
    // share one entry.
    val operationId = "GetPhotoExtensions$photoId"
    // An entry of another type under this id is ignored by the safe cast and a new operation is
    // built.
    return (operationBuffer.get(operationId) as? OperationGetPhotoExtensions)
        ?.also { logger.logV("GetPhotoExtensions", "Operation already exist. Return existed operation.") }
        ?: getPhotoExtensions(
            photoId,
            networkRepository,
            databaseRepository,
            sessionManager,
            logger
        )
            .subscribeOn(Schedulers.io())
            .doOnDispose { cancelOperation(logger, operationBuffer, operationId) }
            .run {
                // The subject keeps the result or error, so subscribers that arrive after the work
                // has finished still receive it.
                val completingSubject = SingleSubject.create<List<PhotoExtensionItem>>()
                val operationDisposable = this.subscribeBy(
                    onError = {
                        logger.logE(
                            "GetPhotoExtensions",
                            "Error add photos to favorites",
                            it
                        )
                        completingSubject.onError(it)
                        operationBuffer.remove(operationId)
                    },
                    onSuccess = {
                        logger.logI(
                            "GetPhotoExtensions",
                            "Photos add to favorites successfully"
                        )
                        completingSubject.onSuccess(it)
                        operationBuffer.remove(operationId)
                    }
                )
                // The operation exposes the subscription's disposable, so disposing it cancels the
                // work and runs the doOnDispose cleanup.
                OperationGetPhotoExtensions(operationId, operationDisposable, completingSubject).also {
                    operationBuffer.set(operationId, it)
                    // The io work may finish and remove the id before set runs, so a finished
                    // operation is dropped again here instead of staying registered.
                    if (completingSubject.hasValue() || completingSubject.hasThrowable()) {
                        operationBuffer.remove(operationId)
                    }
                }
            }
            .also {
                logger.logV("GetPhotoExtensions", "Operation created and added $it")
            }
}

private fun cancelOperation(logger: LoggerWrapper, operationBuffer: Feature, operationId: String) {
    logger.logI("GetPhotoExtensions", "Operation canceled")
    operationBuffer.remove(operationId)
}

private fun getPhotoExtensions(
    photoId: Long,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): Single<List<PhotoExtensionItem>> =
    Single.create {
        // Any exception below, including requireNotNull failures, is caught and becomes the
        // Single's error.
        try {
            sessionManager.checkSessionInitialized()
            logger.logV(
                "GetPhotoExtensions",
                "Getting extension stream link for photo item by id `${photoId}`"
            )
            // A photo missing from the database fails with this message.
            val photoItem = requireNotNull(databaseRepository.getPhotoById(photoId).blockingGet()) {
                "Photo is not found by id!"
            }
            // Check if offset exists in database for live photo
            val videoOffsetMs = databaseRepository.getPhotoVideOffsetByPhotoId(photoId)

            // A content uri is preferred; a photo with only a local path gets a file uri built
            // from it.
            val localVideoUri = photoItem.localUri ?: photoItem.localPath?.let { Uri.fromFile(File(it)) }
            // The local shortcut needs both values: a local photo with offset 1500 yields one
            // LIVE_PHOTO item and no network call, while one without an offset takes the network
            // path.
            if (localVideoUri != null && videoOffsetMs != null) {
                val localUri = photoItem.localUri ?: Uri.fromFile(File(photoItem.localPath!!))
                it.onSuccess(
                    listOf(
                        PhotoExtensionItem(
                            PhotoExtensionType.LIVE_PHOTO,
                            videoOffsetMs,
                            localUri,
                        )
                    )
                )
                return@create
            }

            // A photo with no extensions url fails here.
            val photoExtensionsUrl = requireNotNull(photoItem.extensionsUrl) {
                "Photo extension url is null. Local extension meta is not found!"
            }
            val extensionsDto = networkRepository.getExtensions(
                photoExtensionsUrl,
                logger.createChild("GetPhotoExtensions", "Get Photo Extensions")
            )
                .withRetry()
                .blockingGet()
            // Each extension costs two sequential blocking requests; one whose content response
            // lacks a data link is dropped from the list.
            val photoItems = extensionsDto.embedded.extensions
                .mapNotNull { dto ->
                    val type = PhotoExtensionType.fromString(dto.type)
                    // A missing content link instead throws and fails the whole list.
                    val extensionContentUrl = dto.links?.content?.href ?: throw NullPointerException()
                    networkRepository.getExtensionContent(
                        extensionContentUrl,
                        logger.createChild("GetPhotoExtensions", "Get Photo Extension")
                    )
                        .withRetry()
                        .blockingGet()
                        .links?.data?.href?.toUri()?.let { uri ->
                            PhotoExtensionItem(type, null, uri)
                        }
                }
            it.onSuccess(photoItems)
        } catch (t: Throwable) {
            it.onError(t)
        }
    }

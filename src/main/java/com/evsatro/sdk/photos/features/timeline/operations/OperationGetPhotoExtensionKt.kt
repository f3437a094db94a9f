/*
 * Resolves a playable extension for a photo, which is either a local live photo or a remote
 * extension link, as a cancellable operation deduplicated per photo in the Feature buffer.
 * getPhotoExtension does blocking database and network reads inside Single.create. create
 * subscribes it on the io scheduler and relays the result into a SingleSubject that callers read
 * through the operation. Success, error and disposal each remove the buffer entry.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import android.net.Uri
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

/**
 * Invoked from doOnDispose when the operation's disposable is cancelled.
 */
private fun cancelGetPhotoExtension(logger: LoggerWrapper, operationBuffer: Feature, opId: String) {
    logger.logI(OperationGetPhotoExtension.TAG, "Operation canceled")
    operationBuffer.remove(opId)
}

private fun getPhotoExtension(
    photoId: Long,
    extension: PhotoExtensionType,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
) = Single.create<PhotoExtensionItem> { emitter ->
    try {
        // Any failure from here on, including the requireNotNull checks below, is caught at the
        // end and sent to the emitter as an error.
        sessionManager.checkSessionInitialized()
        logger.logV("Timeline", "Getting extension stream link for photo item by id `$photoId")
        val photoItem = databaseRepository.getPhotoById(photoId).blockingGet()

        requireNotNull(photoItem) { "Photo is not found by id!" }
        val offset = databaseRepository.getPhotoVideOffsetByPhotoId(photoId)
        // Prefers localUri; otherwise a localPath such as "/a.jpg" becomes a file Uri.
        val uri = photoItem.localUri ?: photoItem.localPath?.let { Uri.fromFile(File(it)) }

        // A locally available photo with a video offset is served as a live photo
        if (uri != null && offset != null) {
            // Because uri is non-null, localUri or localPath is set, so the !! cannot throw here;
            // the requested extension type is ignored and LIVE_PHOTO with the offset is returned.
            emitter.onSuccess(PhotoExtensionItem(PhotoExtensionType.LIVE_PHOTO, offset, photoItem.localUri
                ?: Uri.fromFile(File(photoItem.localPath!!))))
            return@create
        }

        // Fills the template with the requested type's value; if the template is missing, url
        // stays null and the check below fails.
        val url = photoItem.extensionTemplateUrl?.let {
            it.replace("{extension_type}", extension.value)
        }
        requireNotNull(url) { "Photo extension url is null. Local extension meta is not found!" }
        val dataUri = networkRepository.getExtensionContent(url, logger.createChild("Timeline", "Get Photo Extension"))
            .withRetry()
            .blockingGet()
            .run { links?.data?.href?.let { Uri.parse(it) } }
        requireNotNull(dataUri) { "Extension data uri is null. Extension is not found!" }
        emitter.onSuccess(PhotoExtensionItem(extension, null, dataUri))
    } catch (e: Throwable) {
        emitter.onError(e)
    }
}

internal fun OperationGetPhotoExtension.Companion.create(
    photoId: Long,
    extension: PhotoExtensionType,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationGetPhotoExtension {
    logger.logV(TAG, "Start creating an operation.")
    // The id holds only the photo id and not the extension type, so a call for another type on the
    // same photo returns the operation already in the buffer.
    val opId = "$TAG+photoId($photoId)"
    var operation = operationBuffer[opId]
    if (operation != null && operation is OperationGetPhotoExtension) {
        logger.logV(TAG, "Operation already exist. Return existed operation.")
        return operation
    }

    // SingleSubject keeps the value or error for callers that subscribe later.
    val singleSubject = SingleSubject.create<PhotoExtensionItem>()

    val disposable = getPhotoExtension(photoId, extension, networkRepository, databaseRepository, sessionManager, logger)
        .subscribeOn(Schedulers.io())
        .doOnDispose { cancelGetPhotoExtension(logger, operationBuffer, opId) }
        .subscribeBy(
            onError = {
                logger.logE(TAG, "Error add photos to favorites", it)
                singleSubject.onError(it)
                operationBuffer.remove(opId)
            },
            onSuccess = {
                logger.logI(TAG, "Photos add to favorites successfully")
                singleSubject.onSuccess(it)
                operationBuffer.remove(opId)
            }
        )

    operation = OperationGetPhotoExtension(opId, disposable, singleSubject)
    operationBuffer[opId] = operation
    // Removes the entry again if the result arrived before it was stored, since the earlier remove
    // then found nothing.
    if (singleSubject.hasValue() || singleSubject.hasThrowable()) {
        operationBuffer.remove(opId)
    }
    logger.logV(TAG, "Operation created and added $operation")
    return operation
}

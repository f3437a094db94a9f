/*
 * Builds a download operation that starts at once: the DownloadOnSub source runs on the io
 * scheduler, and each DownloadStatus it emits, along with the terminal event, is relayed into a
 * BehaviorSubject exposed as statusObservable. The operation is registered in operationBuffer
 * under a random UUID and removed again on completion, on error, or when its disposable is
 * disposed. Late subscribers to statusObservable receive the most recent status first.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

data class OperationDownloadPhotos(
    override val id: String,
    override val disposable: Disposable,
    val photoList: List<PhotoItem>,
    val statusObservable: Observable<DownloadStatus>,
) : Feature.Operation {
    companion object {
        internal const val TAG = "DownloadPhotos"
    }
}

internal fun OperationDownloadPhotos.Companion.create(
    context: Context,
    loggingEnabled: Boolean,
    keepAlive: Boolean = true,
    photoList: List<PhotoItem>,
    destDir: String?,
    destUri: Uri?,
    operationBuffer: Feature,
    networkRepository: NetworkManager,
    credentialRepository: PhotosCredentialRepository,
    database: PhotoDatabase,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationDownloadPhotos {
    if (loggingEnabled) {
        logger.logV("DownloadPhotos", "Start creating an operation.")
    }
    // toTypedArray copies the list, so later changes to the caller's list do not reach the running
    // download.
    val items = photoList.toTypedArray()
    val operationId = UUID.randomUUID().toString()
    val behaviorSubject = BehaviorSubject.create<DownloadStatus>()

    // Exactly one of destDir / destUri selects the download target
    val sub = if (destDir != null && destUri == null) DownloadOnSub(
        context,
        true,
        keepAlive,
        destDir,
        items.toList(),
        credentialRepository,
        networkRepository,
        database,
        logger
    ) else if (destDir == null && destUri != null) DownloadOnSub(
        context,
        true,
        keepAlive,
        destUri,
        items.toList(),
        credentialRepository,
        networkRepository,
        database,
        logger
    ) else throw IllegalArgumentException("Either destDir or destUri must be not null, but not both of them")

    // The session is checked only once, here; when it is inactive the operation is still created
    // and registered, but its stream fails at once, so onError removes it and errors
    // statusObservable.
    val observable: Observable<DownloadStatus> = if (!sessionManager.isSessionActive()) {
        Observable.error(SessionIsNotInitializedException())
    } else {
        Observable.create(sub)
    }

    // The stream is subscribed here rather than by the caller, so the download runs even if nobody
    // observes statusObservable; subscribeOn moves the work to an io thread and this call returns
    // at once.
    val disposable = observable
        .doOnDispose { operationBuffer.remove(operationId) }
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = { throwable ->
                logger.logE("DownloadPhotos", "Operation failed.", throwable)
                operationBuffer.remove(operationId)
                behaviorSubject.onError(throwable)
            },
            onComplete = {
                logger.logI("DownloadPhotos", "Operation succeeded.")
                operationBuffer.remove(operationId)
                behaviorSubject.onComplete()
            },
            onNext = { status ->
                logger.logV("DownloadPhotos", "Operation in progress '$status'")
                behaviorSubject.onNext(status)
            }
        )

    val operation = OperationDownloadPhotos(operationId, disposable, items.toList(), behaviorSubject)
    operationBuffer.set(operationId, operation)
    // A download that ends on the io thread before the set above would run its remove first and
    // then be re-added; subscribeBy's observer counts as disposed after a terminal event, so this
    // check drops that stale entry.
    if (disposable.isDisposed) {
        operationBuffer.remove(operationId)
    }
    logger.logV("DownloadPhotos", "Operation created.")
    return operation
}

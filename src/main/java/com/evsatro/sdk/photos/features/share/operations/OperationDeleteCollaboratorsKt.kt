/*
 * Deletes collaborators on the backend and then locally, as one shared operation kept in the
 * feature buffer under a fixed tag while it runs. The work runs once on an IO thread and reports
 * into a CompletableSubject that callers observe. A latch holds the work until the operation has
 * been put into the buffer.
 */
@file:JvmName("OperationDeleteCollaboratorsKt")

package com.evsatro.sdk.photos.features.share.operations

import io.reactivex.schedulers.Schedulers
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.CountDownLatch
import io.reactivex.Completable

internal fun OperationDeleteCollaborators.Companion.create(
    collaboratorIds: List<String>,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationDeleteCollaborators {
    logger.logV(TAG, "Start creating an operation.")
    // Any operation already buffered under this tag is returned as is, even one started with other
    // ids, so only one collaborator deletion runs at a time.
    return (operationBuffer[TAG] as? OperationDeleteCollaborators)
        ?.also { logger.logV(TAG, "Operation already exist. Return an existing operation.") }
        ?: CompletableSubject.create().run {
            val registered = CountDownLatch(1)
            val disposable = Completable.create { emitter ->
                try {
                    // Wait until the operation is buffered so its removal cannot precede insertion.
                    registered.await()
                    sessionManager.checkSessionInitialized()

                    logger.logV(TAG, "Start operation. Collaborators for delete - ${collaboratorIds.size}")
                    // The stored collaborators are read first because the backend call takes their
                    // self links rather than ids.
                    val selves = databaseRepository
                        .getCollaboratorsByIds(collaboratorIds).map {
                            it.linkSelf
                        }
                    networkRepository
                        .deleteCollaborators(selves, logger)
                        .run {
                            // Blocks this IO thread until the backend delete ends; a failure
                            // throws here, so the local rows below are left untouched.
                            blockingAwait()
                        }
                    logger.logV(TAG, "Deleting collaborators")
                    databaseRepository.deleteCollaboratorsByIds(collaboratorIds)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    // Any throw from the steps above, including an interrupted latch wait, reaches
                    // the subject as an error.
                    emitter.onError(e)
                }
            }
                .doFinally { operationBuffer.remove(TAG) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        logger.logE(TAG, "Operation failed.", it)
                        operationBuffer.remove(TAG)
                        onError(it)
                    },
                    onComplete = {
                        logger.logV(TAG, "Operation completed.")
                        operationBuffer.remove(TAG)
                        onComplete()
                    }
                )

            // The subject, not the upstream completable, is exposed, so observers get the replayed
            // result without starting the work again.
            OperationDeleteCollaborators(
                id = TAG,
                disposable = disposable,
                collaboratorIds = collaboratorIds,
                completable = this
            ).also { operation ->
                operationBuffer[TAG] = operation
                // Releases the waiting IO thread only after the buffer set, so the removal in the
                // callbacks cannot run first and leave a stale entry behind.
                registered.countDown()
                logger.logV(TAG, "Operation created.")
            }
        }
}

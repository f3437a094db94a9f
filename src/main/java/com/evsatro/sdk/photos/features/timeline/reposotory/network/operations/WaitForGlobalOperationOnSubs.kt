/*
 * Blocks the subscribing thread to wait for a server-side global operation to finish, then reports
 * what its child operations produced. subscribe first polls the operation's state once per second
 * until it reads "done". It then pages through the child operations, classifying each output by
 * status into an OperationResult. Disposal and thread interruption are checked after each network
 * call and between the two stages, and onSuccess is reached only if neither has happened. The
 * constructor's globalOperation supplies the id to poll and the child-operations link.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.network.data.GlobalOperationDto
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class WaitForGlobalOperationOnSubs(
    private val isFamily: Boolean,
    private val globalOperation: GlobalOperationDto,
    private val credentialRepository: PhotosCredentialRepository,
    private val service: TimelineService,
    private val logger: LoggerWrapper,
) : SingleOnSubscribe<OperationResult> {

    companion object {
        private const val TAG = "WaitGlobalOp"
    }


    /**
     * The set removes duplicate item ids, including repeats across pages. Outputs that are 2xx but
     * have no detail or itemId are dropped silently.
     */
    private fun collectOperationResults(
        emitter: SingleEmitter<OperationResult>,
    ): OperationResult {
        var isLowCloudStorage = false
        var isErrorCode = false
        val photoIds = mutableSetOf<String>()

        // This reads the constructor snapshot's link, not the polled state. If the link is absent,
        // the result is SUCCESS with zero ids.
        val childOperationsHref = globalOperation.links.childOperations?.href
        if (childOperationsHref != null) {
            var nextHref: String? = null
            do {
                // First page comes from the child operations link, the rest from "next" links
                val operationListResponse = (
                    if (nextHref == null) service.getChildrenOfGlobalOperation(childOperationsHref)
                    else service.getPhotoOperationsNext(nextHref)
                ).withRetry().blockingGetUnwrap()
                // Checked after every page, so cancellation can stop paging midway; it then
                // returns a default result that subscribe discards.
                if (emitter.isDisposed()) {
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    return OperationResult.default()
                }
                photoIds += operationListResponse.embedded.operations.flatMap {
                    it.outputs?.mapNotNull { output ->
                        when (output.status) {
                            in 200 until 300 -> {
                                output.detail?.itemId
                            }

                            402 -> {
                                isLowCloudStorage = true
                                null
                            }

                            else -> {
                                isErrorCode = true
                                null
                            }
                        }
                    } ?: emptyList()
                }
                nextHref = operationListResponse.links.next?.href
            } while (nextHref != null)
        }
        // Low storage outranks other errors. For example, outputs with statuses 200, 402 and 500
        // give LOW_CLOUD_STORAGE with count 1. Ids that did succeed are reported for every code.
        return when {
            isLowCloudStorage -> OperationResult(
                OperationResult.Code.LOW_CLOUD_STORAGE,
                photoIds.size,
                photoIds.toList()
            )
            isErrorCode-> OperationResult(
                OperationResult.Code.ANOTHER_ERROR,
                photoIds.size,
                photoIds.toList()
            )
            else -> OperationResult(OperationResult.Code.SUCCESS, photoIds.size, photoIds.toList())
        }
    }

    /**
     * The local globalOperation shadows the field and holds the latest polled state. getProfileId
     * must return non-null here, or the !! throws.
     */
    private fun waitForGlobalOperation(emitter: SingleEmitter<OperationResult>) {
        do {
            val globalOperation = (
                service.getGlobalOperation(
                    credentialRepository.getProfileId(isFamily)!!,
                    this.globalOperation.id
                )
            ).withRetry().blockingGetUnwrap()
            if (emitter.isDisposed()) {
                logger.logV(TAG, "Waiting for operation is cancelled $globalOperation")
                return
            }
            val state = globalOperation.state
            // Sleeps only when not done, so a "done" reply ends the loop without an extra second's
            // delay.
            if (state != "done") {
                val delay = 1000L

                try {
                    logger.logV(TAG, "Waiting for $delay millis")
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    // Re-sets the interrupt flag that Thread.sleep cleared, so the interrupted
                    // check in subscribe still sees it.
                    Thread.currentThread().interrupt()
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    emitter.onError(e)
                    return
                }
            }
        } while (globalOperation.state != "done")
    }

    override fun subscribe(emitter: SingleEmitter<OperationResult>) {
        logger.logV(
            TAG, "Start waiting for global operation " + this.globalOperation.toString()
                    + " to complete for user"
        )

        waitForGlobalOperation(emitter)

        // This covers cancellation during polling; the !isDisposed guard stops a second error
        // after onError at 178 was already signalled.
        if (emitter.isDisposed() || Thread.currentThread().isInterrupted) {
            logger.logV(TAG, "Waiting for operation is cancelled " + globalOperation.id)
            if (!emitter.isDisposed() && Thread.currentThread().isInterrupted()) {
                emitter.onError(InterruptedException())
            }
            return
        }
        val result = collectOperationResults(emitter)
        // Repeated because paging can take many blocking requests after polling ends.
        if (emitter.isDisposed() || Thread.currentThread().isInterrupted) {
            logger.logV(TAG, "Waiting for operation is cancelled " + globalOperation.id)
            if (Thread.currentThread().isInterrupted()) {
                emitter.onError(InterruptedException())
            }
            return
        }
        logger.logV(TAG, "Global operation is done: ${globalOperation.id}")
        emitter.onSuccess(result)
    }
}

/*
 * Blocks the subscribing thread, polling the backend's photo or trash operation list until every
 * given operation reports state done, then emits one OperationResult. Requests are bounded by the
 * smallest and largest createdAt of the given operations and filtered to their ids, and pages are
 * followed through next links. A pass that finds any unfinished operation stops paging, sleeps 500
 * ms and restarts from the first page. Item ids from 2xx outputs are collected over all passes,
 * and failed outputs set flags that decide the result code.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineService
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class WaitForOperationsOnSubs(
    private val profileId: String,
    private val isTrash: Boolean,
    private val operations: List<PhotoOperationDto>,
    private val service: TimelineService,
    private val logger: LoggerWrapper
) : SingleOnSubscribe<OperationResult> {
    override fun subscribe(emitter: SingleEmitter<OperationResult>) {
        logger.logV(TAG, "Start waiting for operations to complete")
        // The createdAt range narrows the server query: with createdAt values 5, 9 and 7, the
        // pages cover 5 through 9.
        val minTs = operations.minByOrNull { it.createdAt }?.createdAt
        val maxTs = operations.maxByOrNull { it.createdAt }?.createdAt
        // Both are null only for an empty list, which gets a default result without any request.
        if (minTs == null || maxTs == null) {
            emitter.onSuccess(OperationResult.default())
            return
        }
        val operationIds = operations.map { it.id }

        // The error flags and the id set are never reset between passes, so an error or item seen
        // in an earlier poll still counts in the final result; the set drops ids repeated across
        // passes.
        var success = false
        var errorLowStorage = false
        var anotherError = false
        val createdItemsIds = mutableSetOf<String>()
        // Poll all pages of operations from the first one until every watched operation is done
        do {
            var nextUrl: String? = null
            do {
                val nextCall = (if (isTrash) {
                    if (nextUrl == null) {
                        service.getTrashPhotoOperationsFirst(userId = profileId, limit = 500, createdGte = minTs, createdLte = maxTs)
                    } else {
                        service.getTrashPhotoOperationsNext(url = nextUrl)
                    }
                } else {
                    if (nextUrl == null) {
                        service.getPhotoOperationsFirst(userId = profileId, limit = 500, createdGte = minTs, createdLte = maxTs)
                    } else {
                        service.getPhotoOperationsNext(url = nextUrl)
                    }
                }).withRetry().blockingGetUnwrap()
                // Checked after each blocking request, so a disposed subscriber ends the loop
                // without anything being emitted.
                if (emitter.isDisposed) {
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    return
                }

                // Only the operations passed in are judged; others in the same time window are
                // ignored.
                val filtered = nextCall.embedded.operations.filter { it.id in operationIds }
                val items = filtered.flatMap { op ->
                    op.outputs?.mapNotNull { out ->
                        if (out.status in 200..299) {
                            out.detail?.itemId
                        } else {
                            // A 402 on an output marks low cloud storage, and any other non-2xx
                            // status marks a generic error; either way the output adds no id.
                            if (out.status == 402) {
                                errorLowStorage = true
                            } else {
                                anotherError = true
                            }
                            null
                        }
                    } ?: listOf()
                }
                createdItemsIds.addAll(items)
                // success reflects only the current page, and all() is true for a page holding
                // none of the watched operations, so such a page does not stop paging.
                success = filtered.all { it.state == "done" }
                if (!success) {
                    logger.logV(TAG, "Not all operations done, operations: $filtered")
                }
                nextUrl = nextCall.links.next?.href
            } while (success && nextUrl != null)
            // Sleeping happens only after an unfinished page; an interrupt is reported as an error
            // rather than ending silently.
            if (!success) {
                try {
                    logger.logV(TAG, "Waiting for 500 millis")
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    emitter.onError(e)
                    return
                }
            }
        } while (!success)

        // Low storage wins over other errors: a 402 on one output and a 500 on another still yield
        // LOW_CLOUD_STORAGE. The count always equals the size of the id list.
        val operationResult = when {
            errorLowStorage -> OperationResult(OperationResult.Code.LOW_CLOUD_STORAGE, createdItemsIds.size, createdItemsIds.toList())
            anotherError -> OperationResult(OperationResult.Code.ANOTHER_ERROR, createdItemsIds.size, createdItemsIds.toList())
            else -> OperationResult(OperationResult.Code.SUCCESS, createdItemsIds.size, createdItemsIds.toList())
        }
        logger.logV(TAG, "Operation result code: ${operationResult.code}")
        emitter.onSuccess(operationResult)
    }

    companion object {
        private const val TAG = "WaitOp"
    }
}

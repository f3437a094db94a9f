/*
 * Polls an album's operations list until every listed operation reports the state "done", acting
 * as a Completable source. Each round reads the list page by page from albumOperationsLink,
 * passing firstOperationTimestamp as createdGteMs. A round stops paging at the first page that
 * holds an unfinished operation. When that happens, a state summary is logged, the thread sleeps
 * for 500 ms, and a new round starts from the first page. A disposed emitter stops the polling,
 * and an interrupted sleep sends the InterruptedException to onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class WaitForOperationsOnSub(
    private val albumOperationsLink: String,
    private val firstOperationTimestamp: Long,
    private val service: AlbumService,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    /**
     * Each round rereads the whole list from the start, so operations that finished since the last
     * round are seen in their new state.
     */
    private fun waitForOperations(emitter: CompletableEmitter) {
        val startTime = System.currentTimeMillis()
        logger.logV(TAG, "Start waiting for operations to complete for an album")
        val interval = 500L
        do {
            var isAllDone = true
            var nextHref: String? = albumOperationsLink
            do {
                val dto = service.getAlbumOperations(
                    url = nextHref ?: "",
                    limit = OPERATION_LIST_MAX,
                    createdGteMs = firstOperationTimestamp
                ).blockingGetUnwrap()

                if (emitter.isDisposed()) {
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    return
                }
                val items = dto.embedded.operations
                // A page with no operations counts as done, because all() is true for an empty
                // list.
                isAllDone = items.all { it.state == "done" }
                if (!isAllDone) {
                    // Counts per state, in the order each state first appears. For example, states
                    // done, done, pending give "  [done - 2]  [pending - 1]".
                    val states = items.distinctBy { it.state }.map { dtoItem ->
                        val count = items.count { it.state == dtoItem.state }
                        "  [${dtoItem.state} - $count]"
                    }.joinToString(separator = "") { it }
                    var ind = 0
                    // Sorting by state groups each state's actions together, and ind numbers them
                    // from 1 across the page.
                    val actList = items.sortedBy { it.state }.map { dtoItem ->
                        "\n        ${++ind}. State '${dtoItem.state}' - action '${dtoItem.action}'"
                    }.joinToString(separator = "") { it }
                    logger.logV(
                        TAG,
                        "Not all operations done for album\n   total operations - ${items.size}$states$actList"
                    )
                }
                nextHref = dto.links.next?.href
            } while (isAllDone && nextHref != null)
            // The sleep happens only after an unfinished round. A fully done round skips it and
            // ends the outer loop.
            if (!isAllDone) {
                try {
                    logger.logV(TAG, "Waiting for $interval millis, album")
                    Thread.sleep(interval)
                } catch (e: InterruptedException) {
                    logger.logV(TAG, "Waiting for operations is cancelled")
                    emitter.onError(e)
                    return
                }
            }
        } while (!isAllDone)
        val opEndTime = System.currentTimeMillis() - startTime
        logger.logV(
            TAG,
            "All operations done for album.Elapsed time - ${beautyTime(opEndTime)} [$opEndTime millis]"
        )
    }

    /**
     * Blocks the subscribing thread for the whole wait. Exceptions thrown while polling, such as
     * request failures, reach onError here.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        try {
            waitForOperations(emitter)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "WaitForOp"

        private const val OPERATION_LIST_MAX = 500
    }

}

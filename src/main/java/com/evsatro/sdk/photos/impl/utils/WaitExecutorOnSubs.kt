/*
 * Turns an executor's termination into a Completable: a dedicated thread does the blocking wait so
 * subscribe returns at once, and disposal interrupts that thread.
 */
package com.evsatro.sdk.photos.impl.utils

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class WaitExecutorOnSubs(private val executor: ExecutorService) : CompletableOnSubscribe {
    companion object {
        private const val TAG = "PhWaitExecutorOnSubs"
    }

    private var waitingThread: Thread? = null

    override fun subscribe(emitter: CompletableEmitter) {
        // completes once the executor has terminated or the wait is interrupted
        waitingThread = Thread {
            try {
                // awaitTermination returns only after shutdown has been requested and all tasks
                // are done, so the executor must be shut down elsewhere.
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS)
                emitter.onComplete()
            } catch (e: InterruptedException) {
                emitter.onComplete()
            }
        }

        emitter.setCancellable {
            waitingThread!!.interrupt()
        }

        waitingThread!!.start()
    }
}

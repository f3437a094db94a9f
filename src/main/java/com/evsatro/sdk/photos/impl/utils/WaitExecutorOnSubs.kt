package com.evsatro.sdk.photos.impl.utils

import nb.b_2
import nb.d_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class WaitExecutorOnSubs(private val executor: ExecutorService) : d_2 {
    companion object {
        private const val TAG = "PhWaitExecutorOnSubs"
    }

    private var waitingThread: Thread? = null

    override fun subscribe(emitter: b_2) {
        // completes once the executor has terminated or the wait is interrupted
        waitingThread = Thread {
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS)
                emitter.a()
            } catch (e: InterruptedException) {
                // Interruption from cancelling also completes the emitter.
                emitter.a()
            }
        }

        // Registered before start, so the thread exists when cancel interrupts it.
        emitter.g {
            waitingThread!!.interrupt()
        }

        waitingThread!!.start()
    }
}

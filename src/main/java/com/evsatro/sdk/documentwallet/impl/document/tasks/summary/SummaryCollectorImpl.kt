/*
 * Tracks a batch of task ids and, once all of them have completed, publishes one count of
 * successes and failures with their exceptions, then starts a new batch. Both public methods
 * change the task map under one mutex and then try to summarize.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.summary

import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

class SummaryCollectorImpl(
    replay: Int = 0
) : SummaryCollector {

    private val mutex = Mutex()

    private val taskStates = mutableMapOf<Long, TaskMeta>()

    private val isSummaryCollectedIndicator = AtomicBoolean(false)

    override val isSummaryCollected: Boolean
        get() = isSummaryCollectedIndicator.get()

    /**
     * emit never suspends here: when the buffer is full a new summary is dropped, and with no
     * subscribers it is lost unless replay is above zero.
     */
    private val mutableSharedFlow = MutableSharedFlow<DocumentTasksSummary>(
        replay = replay,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override val summaryFlow: Flow<DocumentTasksSummary> = mutableSharedFlow

    // Emits a summary only once every tracked task has completed.
    private suspend fun collectSummary() {
        // A call that finds unfinished tasks leaves the flag false.
        if (isSummaryCollectedIndicator.get()) {
            isSummaryCollectedIndicator.set(false)
        }
        var completeCount = 0
        var failedCount = 0
        val errors = mutableListOf<Throwable>()
        // forEach is inline, so this return leaves collectSummary itself, and any unfinished task
        // skips clearing and emitting. For example, add tasks 1 and 2 and complete 1: nothing is
        // emitted; then fail 2: the summary is (1, 1, [its exception]).
        taskStates.forEach { entry ->
            if (!entry.value.isCompleted) return
            if (entry.value.exception != null) {
                failedCount += 1
                errors.add(entry.value.exception!!)
            } else {
                completeCount += 1
            }
        }
        // Later completeTask calls for these ids return false.
        taskStates.clear()
        DocumentTasksSummary(completeCount, failedCount, errors).also {
            mutableSharedFlow.emit(it)
            isSummaryCollectedIndicator.set(true)
        }
    }

    /**
     * The task just added is pending, so collectSummary always stops early here.
     */
    override suspend fun addTask(taskId: Long): Boolean = mutex.withLock {
        if (taskStates[taskId] != null) {
            return@withLock false
        }
        taskStates[taskId] = TaskMeta(isCompleted = false, exception = null)
        collectSummary()
        return@withLock true
    }

    /**
     * Unknown or already completed ids return false, so each task is counted once.
     */
    override suspend fun completeTask(taskId: Long, exception: Throwable?): Boolean = mutex.withLock {
        val status = taskStates[taskId]
        if (status == null || status.isCompleted) return@withLock false
        taskStates[taskId] = TaskMeta(isCompleted = true, exception = exception)
        collectSummary()
        return@withLock true
    }

    data class TaskMeta(
        val isCompleted: Boolean,
        val exception: Throwable?
    )
}

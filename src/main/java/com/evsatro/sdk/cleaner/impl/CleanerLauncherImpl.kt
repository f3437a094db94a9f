/*
 * Merges the progress of several cleaners into one launcher state. `analyze` and `clean` start one
 * collector per cleaner that feeds each cleaner state into `emit`, and run the cleaners' work
 * concurrently. `emit` records each state per cleaner type and folds the buffer into a single
 * aggregate on `_stateFlow`. `clean` only acts on the cleaners kept by the latest `analyze`, so
 * `analyze` must run first.
 */
package com.evsatro.sdk.cleaner.impl

import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.CleanerLauncher
import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashItem
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.utils.StringToolsKt.beautyTime
import com.evsatro.sdk.core.logger.LoggerWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@CleanerScope
internal class CleanerLauncherImpl @Inject constructor(
    @LibraryLogger internal val logger: LoggerWrapper,
) : CleanerLauncher {

    /**
     * Holds the aggregate state built by `emit`, plus the bare `Analyzing()` and `Cleaning()`
     * values set when a run starts; outside code reads it through the read-only `stateFlow`.
     */
    internal val _stateFlow = MutableStateFlow<CleanerState>(CleanerState.Inactive)
    override val stateFlow: StateFlow<CleanerState> = _stateFlow.asStateFlow()

    /**
     * Holds the cleaners from the latest `analyze`; `clean` matches items only against these.
     */
    internal val cleanerList = mutableListOf<Cleaner>()

    /**
     * Holds the last state reported by each cleaner type and is cleared at the start of every run.
     */
    internal val stateBuffer = mutableMapOf<CleanerType, CleanerState>()

    /**
     * Synchronized because the collectors of all cleaners call this concurrently and share
     * `stateBuffer`.
     */
    @Synchronized
    internal fun emit(cleanerType: CleanerType, state: CleanerState) {
        stateBuffer[cleanerType] = state
        // Order of the branches sets priority. For example, with A = Analyzed(3 items) and B =
        // Analyzing, the result is Analyzing(itemCount = 3). A mix that no branch matches, such as
        // Inactive with Analyzed, falls to `else` and leaves the aggregate unchanged.
        when {
            stateBuffer.values.all { it is CleanerState.Inactive } -> {
                _stateFlow.value = CleanerState.Inactive
            }
            stateBuffer.values.any { it is CleanerState.Analyzing } -> {
                val analyzed = stateBuffer.values.filterIsInstance<CleanerState.Analyzed<*>>()
                _stateFlow.value = CleanerState.Analyzing(
                    itemCount = analyzed.sumOf { it.items.size },
                    size = analyzed.sumOf { s -> s.items.sumOf { it.size } },
                )
            }
            stateBuffer.values.all { it is CleanerState.Analyzed<*> } -> {
                val analyzed = stateBuffer.values.filterIsInstance<CleanerState.Analyzed<*>>()
                _stateFlow.value = CleanerState.Analyzed(analyzed.flatMap { it.items })
            }
            stateBuffer.values.any { it is CleanerState.Cleaning } -> {
                val cleaned = stateBuffer.values.filterIsInstance<CleanerState.Cleaned<*>>()
                _stateFlow.value = CleanerState.Cleaning(
                    itemCount = cleaned.sumOf { it.items.size },
                    size = cleaned.sumOf { s -> s.items.sumOf { it.size } },
                )
            }
            stateBuffer.values.all { it is CleanerState.Cleaned<*> } -> {
                val cleaned = stateBuffer.values.filterIsInstance<CleanerState.Cleaned<*>>()
                _stateFlow.value = CleanerState.Cleaned(cleaned.flatMap { it.items })
            }
            else -> return
        }
        logger.logV(TAG, "Emit state: ${_stateFlow.value}")
    }

    /**
     * Returns false only while a state is Analyzing or Cleaning.
     */
    internal fun isAvailableToRun(state: CleanerState): Boolean {
        return state !is CleanerState.Analyzing && state !is CleanerState.Cleaning
    }

    override suspend fun analyze(cleaners: List<Cleaner>, isFullRefresh: Boolean) {
        coroutineScope {
            // Runs when the launcher is idle, or when any given cleaner reports a busy state.
            if (isAvailableToRun(_stateFlow.value) || cleaners.any { !isAvailableToRun(it.stateFlow.value) }) {
                val cleanerNameList = cleaners.mapIndexed { index, cleaner ->
                    "\n\t\t${index + 1}. ${cleaner.cleanerType}"
                }
                logger.logV(
                    TAG,
                    "Start of the common analyze process" +
                            "\n\tcleaners:${cleanerNameList.joinToString("")}" +
                            "\n\t\tis full refresh - $isFullRefresh"
                )
                cleanerList.clear()
                cleanerList.addAll(cleaners)
                // Clears the buffer under the same lock as `emit`, so a stale entry from the
                // previous run can't leak into the new aggregate.
                synchronized(this@CleanerLauncherImpl) { stateBuffer.clear() }
                _stateFlow.value = CleanerState.Analyzing()
                val startTime = System.currentTimeMillis()
                // For each cleaner, records its current state, starts a collector that relays its
                // states, and runs its analysis as an async job; only the async jobs are awaited.
                cleaners.map { cleaner ->
                    emit(cleaner.cleanerType, cleaner.stateFlow.value)
                    launch {
                        cleaner.stateFlow.collect {
                            // Yields before each emit so other coroutines in the scope get a turn
                            // between updates.
                            yield()
                            emit(cleaner.cleanerType, it)
                        }
                    }
                    async { cleaner.analyze(isFullRefresh) }
                }.awaitAll()
                // A StateFlow collector never completes on its own, so the collectors are
                // cancelled here; without this `coroutineScope` would never return.
                this.coroutineContext.cancelChildren()
                // Re-emits each final state, since a collector may have been cancelled before
                // relaying the last one.
                cleaners.forEach { emit(it.cleanerType, it.stateFlow.value) }
                val analyzeTime = System.currentTimeMillis() - startTime
                logger.logI(
                    TAG,
                    "Completion of the common analyze process" +
                            "\n\telapsed time - ${beautyTime(analyzeTime)}" +
                            "\n\tcleaners:${cleanerNameList.joinToString("")}" +
                            "\n\t\tis full refresh - $isFullRefresh"
                )
            }
        }
    }

    override suspend fun clean(items: List<TrashItem>) {
        coroutineScope {
            withContext(Dispatchers.IO) {
                // Gives each cleaner the items of its own type and drops cleaners that have no
                // items.
                val preparedCleaners = cleanerList.map { cleaner ->
                    cleaner to items.filter { it.cleanerType == cleaner.cleanerType }
                }.filter { it.second.isNotEmpty() }

                // Uses the same entry rule as `analyze`, but only for cleaners that have items to
                // clean.
                if (isAvailableToRun(_stateFlow.value) || preparedCleaners.any { !isAvailableToRun(it.first.stateFlow.value) }) {
                    logger.logI(TAG, "Start of the common cleaning process")
                    synchronized(this@CleanerLauncherImpl) { stateBuffer.clear() }
                    _stateFlow.value = CleanerState.Cleaning()
                    preparedCleaners.map { (cleaner, items) ->
                        launch {
                            cleaner.stateFlow.collect {
                                emit(cleaner.cleanerType, it)
                            }
                        }
                        // Each cleaner clears only its own filtered items.
                        async { cleaner.clear(items) }
                    }.awaitAll()
                    // Cancels the state collectors once every clear has finished, as in `analyze`.
                    this.coroutineContext.cancelChildren()
                    preparedCleaners.forEach { emit(it.first.cleanerType, it.first.stateFlow.value) }
                    logger.logI(TAG, "Completion of the common cleaning process")
                }
            }
        }
    }

    companion object {
        private const val TAG = "Launcher"
    }
}

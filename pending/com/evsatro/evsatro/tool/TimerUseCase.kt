package com.evsatro.evsatro.tool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class TimerUseCase(
    private val scope: CoroutineScope
) {

    /**
     * No replay or buffer: values emitted while nobody collects are dropped, and emit waits for
     * slow collectors.
     */
    private val timerState = MutableSharedFlow<RemainingSeconds>()

    /**
     * Each call launches a separate countdown, so overlapping calls interleave in timerState. For
     * count 3: 3, 2, 1, 0, one second apart.
     */
    fun startTimer(count: Int) {
        scope.launch {
            initTimer(count)
                .catch {
                    timerState.emit(RemainingSeconds())
                }.collect {
                    timerState.emit(it)
                }
        }
    }

    // Emits the starting value, then counts down to zero once per second.
    private fun initTimer(count: Int): Flow<RemainingSeconds> =
        (count - 1 downTo 0).asFlow()
            .onEach { delay(TIMEOUT) }
            .onStart { emit(count) }
            .conflate()
            .transform { seconds -> emit(RemainingSeconds(seconds)) }

    private companion object {
        const val TIMEOUT = 1000L
    }
}

package com.evsatro.evsatro.tool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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

    /** The running countdown, if any. */
    var job: Job? = null

    /** Starts with no seconds remaining (secondsRemaining null) until a countdown runs. */
    private val timerState = MutableStateFlow(RemainingSeconds(null, 1))

    val timer: StateFlow<RemainingSeconds> = timerState.asStateFlow()

    /**
     * Cancels any previous countdown first, so two jobs never update timerState at once. For
     * count 3: 3, 2, 1, 0, one second apart.
     */
    fun startTimer(count: Int) {
        job?.cancel()
        job = scope.launch {
            initTimer(count)
                .catch {
                    timerState.emit(RemainingSeconds(null, 1))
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
            .transform { seconds -> emit(RemainingSeconds(seconds, 0)) }

    private companion object {
        const val TIMEOUT = 1000L
    }
}

package com.evsatro.evsatro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.tool.RemainingSeconds
import com.evsatro.evsatro.tool.TimerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the code screen of the sign-in: whether the typed code is masked, the resend countdown,
 * and the lock (in seconds) the server imposes after too many wrong codes.
 */
class EnterCodeVM : ViewModel() {
    private val hidden = MutableStateFlow(true)

    val codeHidden: StateFlow<Boolean> = hidden.asStateFlow()

    /** Seconds of the current lock; 0 when input is not locked. */
    val secondsRemaining = MutableStateFlow(0)

    val timerValue: StateFlow<Int> get() = secondsRemaining

    /** Counts down until a new code may be requested (and, while locked, the lock time). */
    val resendTimer = TimerUseCase(viewModelScope)

    val errorMessages: StateFlow<RemainingSeconds> get() = resendTimer.timer

    val lockTimer = LockTimer(secondsRemaining)

    fun onVisibilityButtonPressed() {
        hidden.value = !hidden.value
    }

    /** Starts a lock of the given length; the screen then counts it down on [resendTimer]. */
    class LockTimer(private val seconds: MutableStateFlow<Int>) {
        fun lockFor(value: Int) {
            seconds.value = value
        }
    }
}

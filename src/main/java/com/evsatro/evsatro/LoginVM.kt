package com.evsatro.evsatro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.tool.RemainingSeconds
import com.evsatro.evsatro.tool.TimerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the phone screen of the sign-in, shared through the activity: the terms consent and the
 * lock countdown the server imposes after too many attempts (retry-after).
 */
class LoginVM : ViewModel() {
    /** The terms checkbox; a phone number can be entered and submitted only with consent given. */
    val consent = MutableStateFlow(false)

    val validPhone: StateFlow<Boolean> get() = consent

    val timer = TimerUseCase(viewModelScope)

    val remaining: StateFlow<RemainingSeconds> get() = timer.timer
}

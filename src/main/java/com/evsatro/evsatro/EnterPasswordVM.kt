package com.evsatro.evsatro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.tool.RemainingSeconds
import com.evsatro.evsatro.tool.TimerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the password screen of the sign-in (an account that already has a password): the typed
 * password (kept across recreation), whether it is masked, and the lock countdown after too many
 * wrong passwords.
 */
class EnterPasswordVM : ViewModel() {
    var password: String = ""

    val isPasswordHidden = MutableStateFlow(true)

    val retryTimer = TimerUseCase(viewModelScope)

    val remainingSeconds: StateFlow<RemainingSeconds> get() = retryTimer.timer
}

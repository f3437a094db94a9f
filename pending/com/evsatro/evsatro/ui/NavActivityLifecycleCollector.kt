/*
 * Collects the UI state flow while the given owner is at least STARTED and passes each value to
 * handleUiState.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue
import app.ui.events.UiState

suspend fun NavActivity.collectLatestWhenStarted(
    repeatOnLifecycle: LifecycleOwner,
    uiStateFlow: Flow<OneShotValue<UiState>>
) {
    // Collection stops when the owner drops below STARTED, restarts on return, and this call
    // suspends until the owner is destroyed.
    repeatOnLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        uiStateFlow.collectLatest { value ->
            handleUiState(value)
        }
    }
}

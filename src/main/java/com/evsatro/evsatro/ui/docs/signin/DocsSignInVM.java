/*
 * View model that holds a boolean toggle, starting at true and exposed as a read-only flow. It
 * also holds a countdown timer flow taken from a TimerUseCase and an email string that starts
 * empty.
 */
package com.evsatro.evsatro.ui.docs.signin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.evsatro.evsatro.tool.RemainingSeconds;
import com.evsatro.evsatro.tool.TimerUseCase;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

public final class DocsSignInVM extends ViewModel {
    public final MutableStateFlow<Boolean> signInFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow<Boolean> signInState = FlowKt.asStateFlow(signInFlow);
    /**
     * Binding the timer to viewModelScope means its coroutines are cancelled when this view model
     * is cleared.
     */
    public final TimerUseCase walletHelper = new TimerUseCase(ViewModelKt.getViewModelScope(this));
    /**
     * The timer flow is read once at construction, so observers keep the same flow instance.
     */
    public final StateFlow<RemainingSeconds> signInStatus = walletHelper.getTimer();
    public String email = "";

    /**
     * Flips whether the typed password is masked.
     */
    public final void changeSignInState() {
        signInFlow.setValue(!signInFlow.getValue());
    }
}

/*
 * Keeps one flag for whether the confirmation password matches, starting as true. It is written
 * through passwordMatchState and observed through the read-only passwordMatch view.
 */
package com.evsatro.evsatro.ui.more.profile.password;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConfirmPasswordVM extends ViewModel {
    public final StateFlow<Boolean> passwordMatch;
    public final MutableStateFlow<Boolean> passwordMatchState = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    public ConfirmPasswordVM() {
        super();
        this.passwordMatch = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.passwordMatchState);
    }
}

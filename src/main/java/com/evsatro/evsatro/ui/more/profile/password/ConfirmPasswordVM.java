package com.evsatro.evsatro.ui.more.profile.password;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import flow.ReadOnlyFlow;
import flow.SharedFlowFactory;

/**
 * passwordMatch starts true and is exposed read-only. Updates go through passwordMatchState.
 */
public final class ConfirmPasswordVM extends ViewModel {
    public final ReadOnlyFlow<Boolean> passwordMatch;
    public final MutableStateFlow<Boolean> passwordMatchState = SharedFlowFactory.create(Boolean.TRUE);

    public ConfirmPasswordVM() {
        super();
        this.passwordMatch = new ReadOnlyFlow<>(this.passwordMatchState);
    }
}

package com.evsatro.evsatro.ui.more.profile.password;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import flow.ReadOnlyFlow;
import flow.SharedFlowFactory;

/**
 * Both validity flags start true. Outside code reads them through the read-only wrappers, and
 * writes go through the mutable state fields.
 */
public final class ChangePasswordVM extends ViewModel {
    public final MutableStateFlow<Boolean> newPasswordValidState = SharedFlowFactory.create(Boolean.TRUE);
    public final ReadOnlyFlow<Boolean> newPasswordValid;
    public final MutableStateFlow<Boolean> oldPasswordValidState = SharedFlowFactory.create(Boolean.TRUE);
    public final ReadOnlyFlow<Boolean> oldPasswordValid;

    public ChangePasswordVM() {
        super();
        this.oldPasswordValid = new ReadOnlyFlow<>(this.oldPasswordValidState);
        this.newPasswordValid = new ReadOnlyFlow<>(this.newPasswordValidState);
    }
}

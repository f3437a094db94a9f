/*
 * Keeps the change-password form's validity flags for the old and new password, and each flag
 * starts as true. The mutable flows are the write side. The paired StateFlow fields give observers
 * read-only views of the same values.
 */
package com.evsatro.evsatro.ui.more.profile.password;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChangePasswordVM extends ViewModel {
    public final MutableStateFlow<Boolean> newPasswordValidState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow<Boolean> newPasswordValid;
    public final MutableStateFlow<Boolean> oldPasswordValidState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow<Boolean> oldPasswordValid;

    public ChangePasswordVM() {
        super();
        this.oldPasswordValid = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.oldPasswordValidState);
        this.newPasswordValid = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.newPasswordValidState);
    }
}

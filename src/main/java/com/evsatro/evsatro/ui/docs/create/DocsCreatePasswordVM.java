/*
 * Holds the state of a password-entry screen: a show/hide flag, exposed read-only through
 * visibility, and the typed password, which starts empty.
 */
package com.evsatro.evsatro.ui.docs.create;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

public final class DocsCreatePasswordVM extends ViewModel {
    public final MutableStateFlow<Boolean> visibilityFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> visibility = FlowKt.asStateFlow(visibilityFlow);
    public String password = "";

    /**
     * Flips the flag that visibility shows.
     */
    public final void visibilityToggle() {
        // The flow starts at false, so the first call sets it to true and each later call flips it
        // back.
        visibilityFlow.setValue(!visibilityFlow.getValue());
    }
}

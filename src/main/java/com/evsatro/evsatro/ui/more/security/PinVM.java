/*
 * Holds the PIN screen's state. The typed PIN and the current screen state are exposed as
 * read-only StateFlows over mutable ones. Alongside them are a plain entered PIN, a separate
 * current screen state field and the PIN mode.
 */
package com.evsatro.evsatro.ui.more.security;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PinVM extends ViewModel {
    public String enteredPin;
    public PinScreenState currentScreenState;
    public final StateFlow<PinScreenState> screenState;
    public final MutableStateFlow<PinScreenState> screenStateFlow;
    public PinMode mode;
    public final StateFlow<String> pin;
    public final MutableStateFlow<String> pinFlow;

    public PinVM() {
        super();
        this.screenStateFlow = StateFlowKt.MutableStateFlow(PinScreenState.CREATE_PASSCODE);
        this.screenState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.screenStateFlow);
        this.pinFlow = StateFlowKt.MutableStateFlow("");
        this.pin = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.pinFlow);
        this.enteredPin = "";
        // This field starts as CREATE_PASSCODE_REPEAT while the flow starts at CREATE_PASSCODE;
        // the two are set independently.
        this.currentScreenState = PinScreenState.CREATE_PASSCODE_REPEAT;
        this.mode = PinMode.CREATE;
    }
}

package com.evsatro.evsatro.ui.more.security;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import flow.ReadOnlyFlow;
import flow.SharedFlowFactory;

public final class PinVM extends ViewModel {
    public String enteredPin;
    public PinScreenState currentScreenState;
    public final ReadOnlyFlow<PinScreenState> screenState;
    public final MutableStateFlow<PinScreenState> screenStateFlow;
    public PinMode mode;
    public final ReadOnlyFlow<String> pin;
    public final MutableStateFlow<String> pinFlow;

    /**
     * The pin starts empty and the mode starts as CREATE.
     */
    public PinVM() {
        super();
        this.screenStateFlow = SharedFlowFactory.create(PinScreenState.CREATE_PASSCODE);
        this.screenState = new ReadOnlyFlow<>(this.screenStateFlow);
        this.pinFlow = SharedFlowFactory.create("");
        this.pin = new ReadOnlyFlow<>(this.pinFlow);
        this.enteredPin = "";
        // The stored state starts as CREATE_PASSCODE_REPEAT while screenStateFlow starts at
        // CREATE_PASSCODE, and the two are set separately.
        this.currentScreenState = PinScreenState.CREATE_PASSCODE_REPEAT;
        this.mode = PinMode.CREATE;
    }
}

package com.evsatro.evsatro.ui.docs.signin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import com.evsatro.evsatro.tool.TimerUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;

import flow.ReadOnlyFlow;
import flow.SharedFlowFactory;

public final class DocsSignInVM extends ViewModel {
    /**
     * Starts as true; signInState exposes this same flow read-only.
     */
    public final MutableStateFlow signInFlow = SharedFlowFactory.mutableStateFlow(Boolean.TRUE);
    public final ReadOnlyFlow signInState = new ReadOnlyFlow(signInFlow);
    public final TimerUseCase walletHelper = new TimerUseCase(k_2.i(this));
    /**
     * Re-exposes walletHelper's timer flow rather than holding a separate state.
     */
    public final ReadOnlyFlow signInStatus = walletHelper.timer;
    public String email = "";
}

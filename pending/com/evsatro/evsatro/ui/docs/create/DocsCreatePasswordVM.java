package com.evsatro.evsatro.ui.docs.create;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import flows.ReadOnlyStateFlow;
import flows.SharedFlowFactory;

public final class DocsCreatePasswordVM extends ViewModel {
    /**
     * Starts as false; visibility wraps this same flow so observers cannot change it.
     */
    public final MutableStateFlow visibilityFlow = SharedFlowFactory.create(Boolean.FALSE);
    public final ReadOnlyStateFlow visibility = new ReadOnlyStateFlow(visibilityFlow);
    public String password = "";
}

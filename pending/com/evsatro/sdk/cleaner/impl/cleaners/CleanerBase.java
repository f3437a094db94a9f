package com.evsatro.sdk.cleaner.impl.cleaners;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerState;
import com.evsatro.sdk.cleaner.data.CleanerType;

import kotlinx.coroutines.flow.MutableStateFlow;
import oc.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class CleanerBase implements Cleaner {

    /**
     * Fixed at UNKNOWN; a subclass reports another type only by overriding getCleanerType.
     */
    private final CleanerType cleanerType = CleanerType.UNKNOWN;
    private final MutableStateFlow mutableStateFlow;
    private final StateFlow stateFlow;

    public CleanerBase() {
        MutableStateFlow mutableFlow = StateFlowKt.MutableStateFlow(CleanerState.Inactive.INSTANCE);
        this.mutableStateFlow = mutableFlow;
        // Every cleaner starts Inactive; callers get a read-only view of the same flow, so only
        // code holding getMutableStateFlow can emit states.
        this.stateFlow = new ReadonlyStateFlow(mutableFlow);
    }

    @Override
    public CleanerType getCleanerType() {
        return this.cleanerType;
    }

    public final MutableStateFlow getMutableStateFlow() {
        return this.mutableStateFlow;
    }

    @Override
    public StateFlow getStateFlow() {
        return this.stateFlow;
    }
}

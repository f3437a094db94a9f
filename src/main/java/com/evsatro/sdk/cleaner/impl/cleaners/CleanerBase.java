/*
 * Base for cleaners that holds the state flow. The flow starts as Inactive, subclasses write to it
 * through getMutableStateFlow, and callers observe the read-only getStateFlow view of the same
 * flow.
 */
package com.evsatro.sdk.cleaner.impl.cleaners;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerState;
import com.evsatro.sdk.cleaner.data.CleanerType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class CleanerBase implements Cleaner {

    /**
     * This field is private and final, so the base always reports UNKNOWN unless a subclass
     * overrides getCleanerType.
     */
    private final CleanerType cleanerType = CleanerType.UNKNOWN;
    private final MutableStateFlow mutableStateFlow;
    private final StateFlow stateFlow;

    public CleanerBase() {
        MutableStateFlow mutableFlow = StateFlowKt.MutableStateFlow(CleanerState.Inactive.INSTANCE);
        this.mutableStateFlow = mutableFlow;
        // The read-only view shares values with mutableFlow, so updates made through
        // getMutableStateFlow reach its collectors.
        this.stateFlow = FlowKt.asStateFlow(mutableFlow);
    }

    @Override
    public CleanerType getCleanerType() {
        return this.cleanerType;
    }

    public final MutableStateFlow<CleanerState> getMutableStateFlow() {
        return this.mutableStateFlow;
    }

    @Override
    public StateFlow<CleanerState> getStateFlow() {
        return this.stateFlow;
    }
}

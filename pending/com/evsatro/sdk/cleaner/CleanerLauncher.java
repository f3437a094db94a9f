package com.evsatro.sdk.cleaner;

import Pb.Unit;

import Sb.Continuation;

import com.evsatro.sdk.cleaner.data.TrashItem;

import java.util.List;

import oc.StateFlow;

/**
 * Runs analysis over a list of cleaners and cleaning of chosen items; progress is read from
 * getStateFlow.
 */
public interface CleanerLauncher {

    /**
     * Get current state
     */
    StateFlow getStateFlow();

    /**
     * Launch passed cleaners.
     * @param cleaners - cleaners to launch
     */
    Object analyze(List<? extends Cleaner> cleaners, boolean silent, Continuation<? super Unit> continuation);

    /**
     * Launch specified items cleaning.
     */
    Object clean(List<? extends TrashItem> list, Continuation<? super Unit> continuation);
}

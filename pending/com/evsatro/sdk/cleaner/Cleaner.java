package com.evsatro.sdk.cleaner;

import Pb.Unit;

import Sb.Continuation;

import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.data.TrashItem;

import java.util.List;

import oc.StateFlow;

/**
 *  A tool that clears a trash (unused files) which appeared during applications operation.
 */
public interface Cleaner {

    /**
     * Get type of the cleaner
     */
    CleanerType getCleanerType();

    /**
     * Get flow of cleaner state
     */
    StateFlow getStateFlow();

    /**
     * Launch an item analysing process.
     */
    Object analyze(boolean silently, Continuation<? super Unit> continuation);

    /**
     * Launch specified [items] a deletion process.
     */
    <T extends TrashItem> Object clear(List<? extends T> list, Continuation<? super Unit> continuation);

}

package com.evsatro.sdk.files.internal.core.coroutinescope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import lc.A_2;

/**
 * The interface fixes no call order between initializeScope, scopeIsValid and getScope.
 */
public interface CoroutineScopeManager {

    void initializeScope();

    boolean scopeIsValid();

    A_2 getScope();

    CoroutineContext getContext();

    Object shutdownScopeAndWait(Continuation<? super Unit> continuation);

}

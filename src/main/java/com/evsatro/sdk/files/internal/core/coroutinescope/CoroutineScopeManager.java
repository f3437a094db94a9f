package com.evsatro.sdk.files.internal.core.coroutinescope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * The interface fixes no call order between initializeScope, scopeIsValid and getScope.
 */
public interface CoroutineScopeManager {

    void initializeScope();

    boolean scopeIsValid();

    CoroutineScope getScope();

    CoroutineContext getContext();

    Object shutdownScopeAndWait(Continuation<? super Unit> continuation);

}

/*
 * Coroutine callback through which a component receives session state changes.
 */
package com.evsatro.sdk.core.session;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SessionUnit {
    Object onState(SessionState sessionState, Continuation<? super Unit> continuation);
}

/*
 * Contract for one session's lifecycle: start and stop move it through SessionState, units
 * register for it, and its state is exposed as a StateFlow plus synchronous checks.
 */
package com.evsatro.sdk.core.session;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionManager {
    Object start(boolean restoreSession, String baseUrl, String accessToken, String profileId, String userAgent, Continuation<? super Unit> continuation);

    Object stop(Continuation<? super Unit> continuation);

    Object registerUnit(SessionUnit sessionUnit, Continuation<? super Boolean> continuation);

    StateFlow<SessionState> getStateFlow();

    boolean isSessionActive();

    void checkSessionInitialized();

    void checkState(SessionState sessionState);
}

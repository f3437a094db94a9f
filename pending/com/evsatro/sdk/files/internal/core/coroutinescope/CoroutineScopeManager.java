/*
 * Declares a holder that initializes a scope, reports whether it is valid, exposes it with its
 * context, and shuts it down while waiting.
 */
package com.evsatro.sdk.files.internal.core.coroutinescope;

import Pb.g_2;

import Sb.c_2;
import Sb.h_2;

import lc.A_2;

public interface CoroutineScopeManager {

    void initializeScope();

    boolean scopeIsValid();

    A_2 getScope();

    h_2 getContext();

    Object shutdownScopeAndWait(c_2<? super g_2> continuation);

}

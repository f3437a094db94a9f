/*
 * Hands out reserved IDs, either one at a time or as a list of the requested count.
 */
package com.evsatro.sdk.files.internal.core.operation;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReservedIdProvider {
    Object provideId(Continuation<? super String> continuation);

    Object provideIds(int count, Continuation<? super List<String>> continuation);
}

/*
 * Suspend contract for a local ID store: take one ID out, report how many remain, and save a list
 * of IDs.
 */
package com.evsatro.sdk.files.internal.core.operation.repo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReservedIdLocalRepository {
    Object getAndRemoveId(Continuation<? super String> continuation);

    Object getIdCount(Continuation<? super Integer> continuation);

    Object saveIds(List<String> list, Continuation<? super Unit> continuation);
}

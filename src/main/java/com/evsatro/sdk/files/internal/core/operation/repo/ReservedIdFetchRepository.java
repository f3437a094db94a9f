/*
 * Suspend contract for retrieving a list of IDs of a requested count.
 */
package com.evsatro.sdk.files.internal.core.operation.repo;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReservedIdFetchRepository {
    Object fetchIds(int count, Continuation<? super List<String>> continuation);
}

/*
 * Single suspending operation that copies every node from interim storage.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LocalNodeCopierRepository {
    Object copyAllFromInterim(Continuation<? super Unit> continuation);
}

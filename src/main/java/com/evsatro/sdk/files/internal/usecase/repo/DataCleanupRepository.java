/*
 * One suspending operation, deleteAllData, which completes with Unit.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataCleanupRepository {

    Object deleteAllData(Continuation<? super Unit> continuation);
}

/*
 * Suspending access to a single RootLinksEntity: read it, fetch and save it while returning the
 * result, or clear it.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RootLinksRepository {

    Object getRootLinks(Continuation<? super RootLinksEntity> continuation);

    Object fetchAndSaveRootLinks(Continuation<? super RootLinksEntity> continuation);

    Object clearRootLinks(Continuation<? super Unit> continuation);
}

/*
 * Suspending access to CacheEntity records: reads by id, by id list or in full, plus saving,
 * deleting a given entity and clearing everything. All six methods deliver their result through
 * the Continuation.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import com.evsatro.sdk.files.internal.data.entity.CacheEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CacheRepository {

    Object getCacheById(String id, Continuation<? super CacheEntity> continuation);

    Object getAllCacheEntities(Continuation<? super List<CacheEntity>> continuation);

    Object getCacheEntitiesByIds(List<String> ids, Continuation<? super List<CacheEntity>> continuation);

    Object saveCache(CacheEntity cache, Continuation<? super Unit> continuation);

    Object deleteCache(CacheEntity cache, Continuation<? super Unit> continuation);

    Object clearAllCache(Continuation<? super Unit> continuation);
}

/*
 * Declares storage operations for CacheEntity rows: three blocking single-entity writes, plus
 * suspend reads and a suspend bulk delete.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.CacheEntity;

import java.util.List;

public abstract class FileCacheDao {
    public abstract void insertCache(CacheEntity entity);

    public abstract void updateCache(CacheEntity entity);

    public abstract void deleteCache(CacheEntity entity);

    /**
     * Following the Kotlin suspend convention, the returned Object is the result or a suspension
     * marker, with completion sent to continuation.
     */
    public abstract Object deleteAll(Continuation<? super Unit> continuation);

    public abstract Object getAllCache(Continuation<? super List<CacheEntity>> continuation);

    public abstract Object getCacheById(String str, Continuation<? super CacheEntity> continuation);

    public abstract Object getCacheEntitiesByIds(List<String> list, Continuation<? super List<CacheEntity>> continuation);
}

/*
 * Suspending access to locally stored history entities: read all of them, the earliest one, or
 * those with a given action, and delete one or many.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;

import java.util.List;

public interface LocalHistoryFetchRepository {
    Object deleteHistoryRecord(HistoryEntity historyEntity, Continuation<? super Unit> continuation);

    /**
     * Batch form of deleteHistoryRecord, taking a list of entities in one call.
     */
    Object deleteHistoryRecords(List<HistoryEntity> historyEntities, Continuation<? super Unit> continuation);

    Object getAllHistoryEntities(Continuation<? super List<HistoryEntity>> continuation);

    Object getEarliestHistoryRecord(Continuation<? super HistoryEntity> continuation);

    Object getHistoryEntitiesByType(HistoryEntity.Action action, Continuation<? super List<HistoryEntity>> continuation);
}

/*
 * Declares the history record operations: reading all records, filtering by action, fetching the
 * earliest record, and adding or deleting one record, several records or all of them. Each method
 * takes a Continuation and returns Object, which is how a Kotlin suspend function looks from Java,
 * so results arrive through that continuation.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;

import java.util.List;

public abstract class HistoryDao {

    public abstract Object getHistoryRecords(Continuation<? super List<HistoryEntity>> continuation);

    public abstract Object getRecordsByType(HistoryEntity.Action action, Continuation<? super List<HistoryEntity>> continuation);

    public abstract Object getEarliestRecord(Continuation<? super HistoryEntity> continuation);

    public abstract Object addRecord(HistoryEntity historyEntity, Continuation<? super Unit> continuation);

    public abstract Object deleteRecord(HistoryEntity historyEntity, Continuation<? super Unit> continuation);

    public abstract Object deleteRecords(List<HistoryEntity> list, Continuation<? super Unit> continuation);

    public abstract Object deleteAll(Continuation<? super Unit> continuation);
}

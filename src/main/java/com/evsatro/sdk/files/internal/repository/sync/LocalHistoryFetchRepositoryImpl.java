/*
 * Thin repository over the history DAO of FileDatabase: each method is a coroutine-style call that
 * fetches the DAO and forwards to one of its queries or deletes. The returned Object is either the
 * suspension marker or the result.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;

import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LocalHistoryFetchRepositoryImpl implements LocalHistoryFetchRepository {
    private final FileDatabase db;

    @Inject
    public LocalHistoryFetchRepositoryImpl(FileDatabase fileDatabase) {
        Intrinsics.checkNotNullParameter(fileDatabase, "db");
        this.db = fileDatabase;
    }

    @Override
    public Object deleteHistoryRecord(HistoryEntity historyEntity, Continuation<? super Unit> continuation) {
        Object deleteRecord = this.db.historyDao().deleteRecord(historyEntity, continuation);
        // If the DAO suspended, the marker is passed up so the caller resumes later; otherwise the
        // DAO's return value is dropped and Unit is returned.
        return deleteRecord == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteRecord : Unit.INSTANCE;
    }

    @Override
    public Object deleteHistoryRecords(List<HistoryEntity> list, Continuation<? super Unit> continuation) {
        Object deleteRecords = this.db.historyDao().deleteRecords(list, continuation);
        return deleteRecords == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteRecords : Unit.INSTANCE;
    }

    @Override
    public Object getAllHistoryEntities(Continuation<? super List<HistoryEntity>> continuation) {
        // Passes the DAO result through unchanged, suspension marker included, so no check is
        // needed here.
        return this.db.historyDao().getHistoryRecords(continuation);
    }

    @Override
    public Object getEarliestHistoryRecord(Continuation<? super HistoryEntity> continuation) {
        return this.db.historyDao().getEarliestRecord(continuation);
    }

    @Override
    public Object getHistoryEntitiesByType(HistoryEntity.Action action, Continuation<? super List<HistoryEntity>> continuation) {
        // Forwards the action filter to the DAO without mapping; the local variable adds no
        // processing.
        Object recordsByType = this.db.historyDao().getRecordsByType(action, continuation);
        return recordsByType;
    }
}

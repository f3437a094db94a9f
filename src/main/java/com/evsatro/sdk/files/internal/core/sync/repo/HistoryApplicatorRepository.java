/*
 * Suspending repository contract that applies a history record list tagged with a device ID, plus
 * separate begin and end operations around node updates.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto;

public interface HistoryApplicatorRepository {
    Object applyHistoryRecords(HistoryRecordListDto historyRecordListDto, String deviceId, Continuation<? super Unit> continuation);

    Object beginUpdateNodes(Continuation<? super Unit> continuation);

    Object endUpdateNodes(Continuation<? super Unit> continuation);
}

/*
 * Sends local history entities with a device ID and suspends until it can return the resulting
 * list of node DTOs.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;
import com.evsatro.sdk.files.internal.rest.dto.NodeDto;

import java.util.List;

public interface OutgoingHistoryRepository {
    Object sendHistoryRecords(List<HistoryEntity> historyEntities, String deviceId, Continuation<? super List<NodeDto>> continuation);
}

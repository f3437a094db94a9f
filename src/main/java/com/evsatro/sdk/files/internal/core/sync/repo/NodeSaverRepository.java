/*
 * Suspending store for local node entities: add or update one, look one up by ID, save a list, and
 * read the last update time.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

import java.util.List;

public interface NodeSaverRepository {
    Object addOrUpdateNode(LocalNodeEntity localNodeEntity, Continuation<? super Unit> continuation);

    Object getLastUpdateTime(Continuation<? super Long> continuation);

    Object getNodeById(String nodeId, Continuation<? super LocalNodeEntity> continuation);

    Object saveNodes(List<LocalNodeEntity> nodes, Continuation<? super Unit> continuation);
}

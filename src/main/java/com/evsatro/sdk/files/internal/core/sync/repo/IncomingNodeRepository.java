/*
 * Suspending contract for reading remote nodes: beginReadNodes opens paged reading for a node ID
 * and sync type, and endReadNodes turns that iterator into a NodeReadResult.
 */
package com.evsatro.sdk.files.internal.core.sync.repo;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.core.sync.NodeSyncType;
import com.evsatro.sdk.files.internal.rest.dto.NodeDto;
import com.evsatro.sdk.files.internal.rest.dto.NodeListDto;

import java.util.Iterator;

public interface IncomingNodeRepository {
    Object beginReadNodes(String nodeId, NodeSyncType nodeSyncType, Continuation<? super Iterator<NodeListDto>> continuation);

    Object endReadNodes(Iterator<NodeListDto> iterator, Continuation<? super NodeReadResult> continuation);

    /**
     * Fetches one node by ID.
     */
    Object readSingleNode(String nodeId, Continuation<? super NodeDto> continuation);
}

/*
 * Wraps a flow of collaborator entity lists so that each collect call collects the upstream
 * through a CollaboratorListCollector, which maps every list before passing it to the caller's
 * collector.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollaboratorListFlow(
    private val upstream: Flow<List<CollaboratorEntity>>
): Flow<List<SharedLinkItem.Collaborator>> {
    override suspend fun collect(collector: FlowCollector<List<SharedLinkItem.Collaborator>>) {
        upstream.collect(
            CollaboratorListCollector(collector)
        )
    }
}

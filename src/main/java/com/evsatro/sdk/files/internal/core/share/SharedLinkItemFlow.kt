/*
 * Wraps a flow of SharedLinkEntity lists as a flow of SharedLinkItem lists; collecting it collects
 * the source through SharedLinkItemCollector, so mapping happens lazily, once per emission.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedLinkItemFlow(
    private val func: Flow<List<SharedLinkEntity>>,
    private val manager: ShareFilesManagerImpl
) : Flow<List<SharedLinkItem>> {
    override suspend fun collect(collector: FlowCollector<List<SharedLinkItem>>) {
        func.collect(SharedLinkItemCollector(collector, manager))
    }
}

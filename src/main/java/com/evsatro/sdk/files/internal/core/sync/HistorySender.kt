package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.files.internal.rest.dto.NodeDto

interface HistorySender {
    /**
     * FreshSyncImpl calls this without shareId and ignores the returned list.
     */
    suspend fun sendHistoryRecords(shareId: String? = null): List<NodeDto>
}

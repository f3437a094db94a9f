package com.evsatro.sdk.files.internal.core.sync.repo

import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto

interface IncomingHistoryRepository {
    /**
     * Reading starts at startTimestamp in the share shareId; endTimestamp may be left null.
     */
    fun beginReadHistory(
        startTimestamp: Long,
        endTimestamp: Long? = null,
        shareId: String?,
    ): Iterator<HistoryRecordListDto?>

    /**
     * Takes back the iterator from beginReadHistory and summarizes that read.
     */
    fun endReadHistory(iterator: Iterator<HistoryRecordListDto?>): HistoryReadResult
}

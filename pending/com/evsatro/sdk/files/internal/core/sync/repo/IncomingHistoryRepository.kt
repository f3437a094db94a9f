package com.evsatro.sdk.files.internal.core.sync.repo

import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto

internal interface IncomingHistoryRepository {
    /**
     * Reading starts at startTime from cursor; endTime may be left null.
     */
    fun beginReadHistory(
        startTime: Long,
        endTime: Long? = null,
        cursor: String,
    ): Iterator<HistoryRecordListDto>

    /**
     * Takes back the iterator from beginReadHistory and summarizes that read.
     */
    fun endReadHistory(iterator: Iterator<HistoryRecordListDto>): HistoryReadResult
}

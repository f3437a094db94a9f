/*
 * Formats epoch milliseconds as an ISO-8601 UTC string with java.time.Instant; for example, 0
 * gives 1970-01-01T00:00:00Z. If Instant rejects the value as out of range, the error is logged
 * and an empty string is returned.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.di.LibraryLogger

import java.time.DateTimeException
import java.time.Instant

import javax.inject.Inject

internal class MillisToIsoTimeMapperImpl26 @Inject constructor(
    @LibraryLogger private val logger: LoggerWrapper
) : MillisToIsoTimeMapper {

    companion object {
        private const val TAG = "MillisToIsoMap26"
    }

    private fun millisToIsoTime26(millis: Long): String {
        val isoTime = Instant.ofEpochMilli(millis).toString()
        return isoTime
    }

    override fun map(millis: Long): String {
        return try {
            millisToIsoTime26(millis)
        } catch (e: DateTimeException) {
            // Only DateTimeException is caught, and callers get an empty string on failure.
            logger.logE(TAG, "Can't convert millis $millis to ISO date-time")
            ""
        }
    }
}

/*
 * Parses a date-time string with the injected formatter and converts it to epoch milliseconds,
 * logging and returning 0 when parsing fails.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.di.LibraryLogger
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import javax.inject.Inject

internal class StrTimeToMillisMapperImpl26 @Inject constructor(
    private val formatter: DateTimeFormatter,
    @LibraryLogger private val logger: LoggerWrapper,
) : StrTimeToMillisMapper {

    private fun isoTimeToMillis26(source: String): Long {
        val time = ZonedDateTime.parse(source, formatter)
        // Epoch seconds times 1000 plus the millisecond field, e.g. 1 s and 250 ms gives 1250.
        return time.getLong(ChronoField.INSTANT_SECONDS) * 1000L +
            time.get(ChronoField.MILLI_OF_SECOND)
    }

    override fun map(source: String): Long {
        return try {
            isoTimeToMillis26(source)
        } catch (e: DateTimeParseException) {
            logger.logE(TAG, "Can't map ISO date-time to millis: '$source'", e)
            0L
        }
    }

    companion object {
        private const val TAG = "IsoTimeMap26"
    }
}

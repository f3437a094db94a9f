/*
 * Converts a zoned date-time string into milliseconds since the epoch using the injected
 * formatter; map logs any parse failure under its tag and yields 0.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.di.LibraryLogger
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import javax.inject.Inject

internal class StrTimeToMillisMapperImplOld @Inject constructor(
    private val formatter: DateTimeFormatter,
    @LibraryLogger private val logger: LoggerWrapper,
) : StrTimeToMillisMapper {

    private fun isoTimeToMillisOld(source: String): Long {
        val time = ZonedDateTime.parse(source, formatter)
        // Seconds are scaled to millis before the sub-second millis are added, so 2 s plus 5 ms
        // becomes 2005.
        return time.getLong(ChronoField.INSTANT_SECONDS) * 1000L +
                time.get(ChronoField.MILLI_OF_SECOND)
    }

    override fun map(source: String): Long {
        return try {
            isoTimeToMillisOld(source)
        } catch (e: DateTimeParseException) {
            logger.logE(TAG, "Can't map ISO date-time to millis: '$source'", e)
            0L
        }
    }

    companion object {
        private const val TAG = "IsoTimeMapOld"
    }
}

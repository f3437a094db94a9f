/*
 * Converts zoned date-time strings to epoch milliseconds, logging and returning null when parsing
 * fails.
 */
package com.evsatro.cloudikecontacts.core.tools;

import com.evsatro.cloudikelog.Logger;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoField;

public final class DateTools {
    public static final DateTools INSTANCE = new DateTools();
    private static final String TAG = "DateTools";

    private DateTools() {
    }

    public static Long bookDateToMillis(String date) {
        try {
            ZonedDateTime dateTime = ZonedDateTime.parse(date);
            // Whole seconds times 1000 plus the millisecond field; for example,
            // 1970-01-01T00:00:01.500Z gives 1500.
            return Long.valueOf((dateTime.getLong(ChronoField.INSTANT_SECONDS) * 1000) + dateTime.get(ChronoField.MILLI_OF_SECOND));
        } catch (Throwable e) {
            Logger.main().e(TAG, "Error parsing bookDate", e);
            return null;
        }
    }
}

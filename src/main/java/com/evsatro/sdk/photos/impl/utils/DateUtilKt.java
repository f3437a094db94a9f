/*
 * Converts ISO zoned date-time text to epoch milliseconds, once with java.time and once with the
 * ThreeTen backport. Both add whole seconds times 1000 to the millisecond of the second.
 */
package com.evsatro.sdk.photos.impl.utils;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;

public final class DateUtilKt {

    static final long isoTimeToMillis26(String isoTime) {
        ZonedDateTime zdt = ZonedDateTime.parse(isoTime);
        // Milli-of-second is never negative, so half a second before the epoch gives -1 * 1000 +
        // 500 = -500.
        return zdt.getLong(ChronoField.INSTANT_SECONDS) * 1000 + zdt.get(ChronoField.MILLI_OF_SECOND);
    }

    static final long isoTimeToMillisOld(String isoTime) {
        org.threeten.bp.ZonedDateTime zdt = org.threeten.bp.ZonedDateTime.parse(isoTime);
        return zdt.getLong(org.threeten.bp.temporal.ChronoField.INSTANT_SECONDS) * 1000
                + zdt.get(org.threeten.bp.temporal.ChronoField.MILLI_OF_SECOND);
    }
}

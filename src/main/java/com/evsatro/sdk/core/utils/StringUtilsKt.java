/*
 * Formats byte counts and millisecond durations as short readable strings.
 */
package com.evsatro.sdk.core.utils;



public final class StringUtilsKt {

    public static final String beautyBytes(long bytes) {
        // Decimal units with an inclusive range: 2_500_000 gives "2.5 mb", and exactly
        // 1_000_000_000 still prints "1000.0 mb".
        if (1000000 <= bytes && bytes <= 1000000000) {
            return String.valueOf(bytes / 1000000.0d) + " mb";
        }
        // Only values under one million reach this branch, negatives included.
        if (bytes <= 1000000000) {
            return bytes + " bytes";
        }
        // For example, 1_500_000_000 gives "1gb 500.0mb".
        long gigabytes = bytes / 1000000000;
        return String.valueOf(gigabytes) + "gb " + String.valueOf((bytes % 1000000000) / 1000000.0d) + "mb";
    }

    public static final String beautyTime(long millis) {
        // For example, 3_723_045 ms is 3723 s, printed "01h:02m:03s:45mi"; the millisecond part is
        // not padded.
        final long totalSeconds = millis / 1000;
        return makeNumberBeauty(totalSeconds / 3600) + "h:" + makeNumberBeauty((totalSeconds % 3600) / 60) + "m:" + makeNumberBeauty(totalSeconds % 60) + "s:" + (millis % 1000) + "mi";
    }

    // Pads single-digit values with a leading zero
    private static final String makeNumberBeauty(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }
}

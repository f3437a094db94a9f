/*
 * Formats a millisecond duration as hour, minute, second and millisecond text.
 */
package com.evsatro.sdk.cleaner.impl.utils;

public final class StringToolsKt {
    /**
     * Example: 3723004 ms gives 3723 s, 62 min and 1 h, so the result is 01h:02m:03s:4mi. The
     * millisecond part is not zero-padded.
     */
    public static final String beautyTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        return makeNumberBeauty(hours) + "h:" + makeNumberBeauty(minutes % 60) + "m:" + makeNumberBeauty(seconds % 60) + "s:" + (milliseconds % 1000) + "mi";
    }

    /**
     * Pads only values below 10, so hours of 100 or more print in full.
     */
    private static final String makeNumberBeauty(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }
}

package com.evsatro.evsatro.tool;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class TimeValue {
    public final int count;
    public final String text;
    public final long time;

    public TimeValue(long time, int count, String text) {
        this.text = text;
        this.time = time;
        this.count = count;
    }

    // True when the value formatted with one decimal ends in zero
    public static boolean hasZeroDecimal(float value) {
        // Uses the default locale, so the separator may be a comma. Only the last character is
        // tested, e.g. 1.96 formats as "2.0" and returns true.
        return StringsKt.endsWith(String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)), "0", false);
    }
}

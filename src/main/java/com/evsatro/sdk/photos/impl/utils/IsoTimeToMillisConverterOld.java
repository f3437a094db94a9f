package com.evsatro.sdk.photos.impl.utils;

import P7.d_2;

import org.threeten.bp.format.DateTimeParseException;

/**
 * Catches the org.threeten.bp exception type. The java.time type would not match what this parser
 * throws.
 */
final class IsoTimeToMillisConverterOld implements IsoTimeToMillisSafeConverter {
    @Override
    public long convertSafe(String isoTime, long defaultValue) {
        d_2.l("isoTime", isoTime);
        long val;
        try {
            val = DateUtilKt.isoTimeToMillisOld(isoTime);
        } catch (DateTimeParseException ignore) {
            val = defaultValue;
        }
        return val;
    }

    public IsoTimeToMillisConverterOld() {}
}

/*
 * Does the same fallback conversion as the java.time variant, but parses with the ThreeTen
 * backport.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.format.DateTimeParseException;

final class IsoTimeToMillisConverterOld implements IsoTimeToMillisSafeConverter {
    @Override
    public long convertSafe(String isoTime, long defaultValue) {
        Intrinsics.checkNotNullParameter(isoTime, "isoTime");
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

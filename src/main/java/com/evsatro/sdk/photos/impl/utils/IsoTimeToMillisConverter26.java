/*
 * Wraps the java.time conversion so that malformed text yields the caller's default instead of an
 * exception.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import java.time.format.DateTimeParseException;

final class IsoTimeToMillisConverter26 implements IsoTimeToMillisSafeConverter {
    public IsoTimeToMillisConverter26() {}

    @Override
    public long convertSafe(String isoTime, long defaultValue) {
        Intrinsics.checkNotNullParameter(isoTime, "isoTime");
        long val;
        try {
            val = DateUtilKt.isoTimeToMillis26(isoTime);
        } catch (DateTimeParseException ignore) {
            val = defaultValue;
        }
        return val;
    }
}

/*
 * Turns ISO date-time text into epoch milliseconds, with a fallback default.
 */
package com.evsatro.sdk.photos.impl.utils;

interface IsoTimeToMillisSafeConverter {
    long convertSafe(String isoTime, long defaultValue);
}

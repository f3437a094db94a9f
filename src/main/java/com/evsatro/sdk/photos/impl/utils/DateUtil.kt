/*
 * Converts ISO time strings to epoch milliseconds, choosing the API 26 implementation on Android
 * 8.0 and later and the older one below it.
 */
package com.evsatro.sdk.photos.impl.utils

import com.evsatro.sdk.photos.impl.utils.DateUtilKt.isoTimeToMillisOld
import com.evsatro.sdk.photos.impl.utils.DateUtilKt.isoTimeToMillis26
import android.os.Build

internal object DateUtil {

    @Suppress("MemberVisibilityCanBePrivate")
    fun isoTimeToMillis(isoTime: String): Long {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> isoTimeToMillis26(
                isoTime
            )
            else -> isoTimeToMillisOld(
                isoTime
            )
        }
    }

    /**
     * Builds a new converter on each call and hands it the string together with the fallback
     * value.
     */
    fun isoTimeToMillisSafe(isoTime: String, default: Long = 0L): Long {
        val converter = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                IsoTimeToMillisConverter26()
            }
            else -> {
                IsoTimeToMillisConverterOld()
            }
        }
        return converter.convertSafe(isoTime, default)
    }

}

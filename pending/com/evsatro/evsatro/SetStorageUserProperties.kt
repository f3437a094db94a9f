/*
 * Converts the device's internal and SD card storage sizes from bytes to gigabytes, works out how
 * much of each is used as a percentage, and stores all six values as analytics user properties in
 * a two-decimal text form.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.tool.AppUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import tracking.Helper

internal fun setStorageUserProperties() {
    val df = DecimalFormat("#.##")
    // CEILING rounds every value up at the second decimal, so 12.341 becomes "12.35", and "#.##"
    // drops trailing zeros, so 25.0 becomes "25".
    df.roundingMode = RoundingMode.CEILING
    val storageInfo = AppUtils.getStorageInfo("App")
    // Each byte count is divided by 1024³, so 68,719,476,736 bytes become 64.0.
    val internalTotal = storageInfo.internalTotal.toDouble().div(1024 * 1024 * 1024)
    val internalUsed = storageInfo.internalUsed.toDouble().div(1024 * 1024 * 1024)
    val internalUsedPr = internalUsed.div(internalTotal).times(100)
    val sdCardTotal = storageInfo.sdCardTotal.toDouble().div(1024 * 1024 * 1024)
    val sdCardUsed = storageInfo.sdCardUsed.toDouble().div(1024 * 1024 * 1024)
    // The guard avoids dividing by zero when there is no SD card; the else branch gives the Int 0,
    // which the formatter prints as "0".
    val sdCardUsedPr = if (sdCardTotal > 0) sdCardUsed.div(sdCardTotal).times(100) else 0

    Helper.analytics.apply {
        setUserProperty("device_storage", df.format(internalTotal))
        setUserProperty("device_used_storage", df.format(internalUsed))
        setUserProperty("device_used_storage_p", df.format(internalUsedPr))
        setUserProperty("sd_storage", df.format(sdCardTotal))
        setUserProperty("sd_used_storage", df.format(sdCardUsed))
        setUserProperty("sd_used_storage_p", df.format(sdCardUsedPr))
    }
}

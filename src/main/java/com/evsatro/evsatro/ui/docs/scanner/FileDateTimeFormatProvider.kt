/*
 * Returns a new SimpleDateFormat with a seconds-precision date-time pattern in the app locale on
 * every call.
 */
package com.evsatro.evsatro.ui.docs.scanner

import com.evsatro.evsatro.tool.AppUtils
import java.text.SimpleDateFormat

private object FileDateTimeFormatProvider : Function0<SimpleDateFormat> {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppUtils.getLocale())
    }
}

/*
 * Reads the theme's actionBarSize attribute once and caches it in pixels, or 0 if the theme does
 * not resolve it.
 */
package com.evsatro.evsatro.tool

import android.util.TypedValue
import com.evsatro.evsatro.App

val actionBarHeight: Int by lazy {
    val value = TypedValue()
    val resId = android.R.attr.actionBarSize
    val isNotEmpty = App.app.theme.resolveAttribute(resId, value, true)
    if (isNotEmpty) TypedValue.complexToDimensionPixelSize(
        value.data,
        App.app.resources.displayMetrics
    )
    else 0
}

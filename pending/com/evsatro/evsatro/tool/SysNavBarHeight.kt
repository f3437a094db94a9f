/*
 * Caches the platform navigation_bar_height in pixels, or 0 when the device reports a permanent
 * menu key or the dimension is absent.
 */
package com.evsatro.evsatro.tool

import android.view.ViewConfiguration
import com.evsatro.evsatro.App

val sysNavBarHeight: Int by lazy {
    val resId = appContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (
        !ViewConfiguration.get(appContext).hasPermanentMenuKey()
        && resId > 0
    ) {
        App.app.resources.getDimensionPixelSize(resId)
    } else 0
}

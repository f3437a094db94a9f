/*
 * Caches the platform status_bar_height dimension in pixels; getIdentifier returns 0 when it is
 * absent, giving 0.
 */
package com.evsatro.evsatro.tool

import com.evsatro.evsatro.App

val statusBarHeight: Int by lazy {
    val resId = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resId > 0) App.app.resources.getDimensionPixelSize(resId) else 0
}

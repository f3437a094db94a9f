/*
 * Caches the screen height in pixels on first read, so later rotations or resizes are not
 * reflected.
 */
package com.evsatro.evsatro.tool

import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

val screenHeight: Int by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        appContext.getSystemService(WindowManager::class.java)
            .currentWindowMetrics.bounds.height()
    } else {
        // Below API 30, the deprecated default display metrics fill a fresh DisplayMetrics.
        DisplayMetrics().also {
            @Suppress("DEPRECATION")
            appContext.getSystemService(WindowManager::class.java)
                .defaultDisplay.getMetrics(it)
        }.heightPixels
    }
}

/*
 * Creates a background highlight span from the primary color with a theme-dependent alpha,
 * building a new span object on every call.
 */
package com.evsatro.evsatro.ui.files.adapter

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import android.text.style.BackgroundColorSpan
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.isDarkTheme
import kotlin.math.roundToInt

internal object FilesAdapterBgColorSpan : () -> BackgroundColorSpan {
    /**
     * Alpha is a share of 255: the dark theme's strong highlight gives 24% (about 61), otherwise
     * 15% (about 38).
     */
    override fun invoke() = BackgroundColorSpan(
        ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ((if (isDarkTheme(context)) 24 else 15) / 100.0 * 255).roundToInt()
        )
    )

    /**
     * Re-read on each access: prefers the main activity, falling back to the application context
     * when that reference is null.
     */
    private val context get() = App.instance.mainActivityRef ?: AppUtils.appContext()
}

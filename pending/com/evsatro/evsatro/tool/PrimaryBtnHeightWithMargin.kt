/*
 * Caches, on first access, the primary button height in pixels plus the pixel value of 16.dpToPx.
 */
package com.evsatro.evsatro.tool

import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.dpToPx

val primaryBtnHeightWithMargin: Int by lazy {
    with(appContext) {
        val btnHeight = (resources.getDimensionPixelSize(R.dimen.primary_button_height))
        val btnMarginEnd = 16.dpToPx
        btnHeight + btnMarginEnd
    }
}

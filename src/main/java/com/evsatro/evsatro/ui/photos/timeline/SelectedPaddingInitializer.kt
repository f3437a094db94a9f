/*
 * On each call, reads the spacing_m dimension in pixels from the application context's resources.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

val SelectedPaddingInitializer: () -> Int = {
    AppUtils.getAppContext().resources.getDimensionPixelSize(R.dimen.spacing_m)
}

/*
 * Returns the space_timeline dimension in pixels, read on each call.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

val PhotoSpaceSize = { AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.space_timeline) }

/*
 * Returns twice the spacing_normal dimension in pixels, read afresh on each call.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

val AlbumSpaceSize = { AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.spacing_normal) * 2 }

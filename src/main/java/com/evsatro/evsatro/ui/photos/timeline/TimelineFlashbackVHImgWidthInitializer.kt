/*
 * Returns the flashback view-holder image width in whole pixels from dimension resources, boxed as
 * Any.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R

internal object TimelineFlashbackVHImgWidthInitializer : Function0<Any> {
    override fun invoke(): Any {
        val widthPx = AppHelpers.app.resources
            .getDimensionPixelSize(R.dimen.timeline_flashback_vh_img_width)
        return widthPx
    }
}

/*
 * Returns the flashback view-holder image height in whole pixels from dimension resources, boxed
 * as Any.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R

internal object TimelineFlashbackVHImgHeightInitializer : Function0<Any> {
    override fun invoke(): Any {
        val heightPx = AppHelpers.app.resources
            .getDimensionPixelSize(R.dimen.timeline_flashback_vh_img_height)
        return heightPx
    }
}

/*
 * On each call, returns 8 dp converted to pixels by dpToPx.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

val FlashbacksPaddingInnerInitializer: () -> Int = {
    dpToPx(8)
}

/*
 * On each call, returns 6 dp converted to pixels by dpToPx.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

val FlashbacksPaddingBottomInitializer: () -> Int = {
    dpToPx(6)
}

/*
 * On each call, returns 16 dp converted to pixels by dpToPx.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

val FlashbacksPaddingStartInitializer: () -> Int = {
    dpToPx(16)
}

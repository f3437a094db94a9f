/*
 * On each call, returns 20 dp converted to pixels by dpToPx.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

val FlashbacksPaddingTopInitializer: () -> Int = {
    dpToPx(20)
}

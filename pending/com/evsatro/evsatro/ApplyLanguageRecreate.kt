package com.evsatro.evsatro

import com.bumptech.glide.d_2

private fun applyLanguageRecreate(onComplete: (() -> Unit)?) {
    // drop values kept for the previous language
    d_2.j = null
    d_2.k = null
    d_2.f = null
    d_2.g = null
    d_2.h = null
    d_2.i = null
    // Recreating reloads resources in the new language; onComplete still runs without an activity.
    App.getApp().mainActivityRef?.recreate()
    onComplete?.invoke()
}

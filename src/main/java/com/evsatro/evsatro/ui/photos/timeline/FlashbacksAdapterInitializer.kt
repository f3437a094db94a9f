/*
 * Builds a new FlashbacksAdapter with its DIFF_CALLBACK on every call.
 */
package com.evsatro.evsatro.ui.photos.timeline

import app.photos.ui.FlashbacksAdapter

val FlashbacksAdapterInitializer: () -> FlashbacksAdapter = {
    FlashbacksAdapter(FlashbacksAdapter.DIFF_CALLBACK)
}

package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.evsatro.tool.log
import kotlinx.coroutines.delay

// Refreshes the adapter every five seconds until initialization has been invoked.
internal suspend fun PreviewFragment.refreshAdapterWhileActive() {
    // Returns at once if already initialized; otherwise the first refresh comes only after five
    // seconds.
    if (doInitInvoked) return
    delay(5_000)
    do {
        if (!doInitInvoked) {
            log(tag, "Refresh adapter")
            adapter.refresh()
        }
        if (doInitInvoked) break
        delay(5_000)
    } while (true)
}

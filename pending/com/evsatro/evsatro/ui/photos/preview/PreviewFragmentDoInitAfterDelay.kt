package com.evsatro.evsatro.ui.photos.preview

import androidx.lifecycle.withResumed
import com.evsatro.evsatro.ui.utils.setVisible
import kotlinx.coroutines.delay

// Waits a second, then shows the content and continues init once the fragment is resumed.
internal suspend inline fun PreviewFragment.doInitAfterDelay() {
    // withResumed waits until the fragment is resumed; if it is destroyed first, the block never
    // runs.
    delay(1000L)
    lifecycle.withResumed {
        binding.previewContent.setVisible(true)
        doInit()
    }
}

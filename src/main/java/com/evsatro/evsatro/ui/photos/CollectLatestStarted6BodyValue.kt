package com.evsatro.evsatro.ui.photos

import app.ui.events.ResetState
import app.ui.events.UiState
import app.support2.OneShotValue

// Marks a pending reset state as handled.
suspend fun PhotosHomeFragment.collectLatestStarted6BodyValue(value: OneShotValue<UiState>
) {
   val it = value.consume(false)
            // Only a ResetState is marked handled; other states are left as they are.
            if (it is ResetState) value.handled = true
}

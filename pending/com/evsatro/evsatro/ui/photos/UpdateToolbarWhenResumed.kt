package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.withResumed
import com.evsatro.evsatro.ui.OnboardingState

/**
 * suspend fun updateToolbarWhenResumed()
 *
 * Refreshes the tab state, updates the toolbar and the onboarding overlays
 * once the fragment is resumed.
 */
internal suspend fun PhotosHomeFragment.updateToolbarWhenResumed() {
    // Runs only once the lifecycle reaches RESUMED; the block cannot suspend, so the updates run
    // together.
    lifecycle.withResumed {
        refreshTabState()
        updateToolbar()
        updateOnboardingOverlays(navActivityViewModel.screenState.state.value as OnboardingState)
    }
}

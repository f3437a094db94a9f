/*
 * Applies each onboarding state to PhotosHomeFragment while the owner is STARTED, updating the
 * overlays and locking the pager.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.ui.OnboardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun setupUiCollect3(
    owner: LifecycleOwner,
    flow: Flow<OnboardingState>, fragment: PhotosHomeFragment
) {
    owner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collectLatest { value: OnboardingState ->
            fragment.updateOnboardingOverlays(value)
            // Swiping works only when the state is HIDDEN. Every other state blocks user paging.
            fragment.binding.viewPager.isUserInputEnabled = value == OnboardingState.HIDDEN
        }
    }
}

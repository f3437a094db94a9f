/*
 * Keeps the onboarding overlay and status bar in step with the latest onboarding state. Any state
 * other than HIDDEN shows the overlay with the primary container color, and HIDDEN hides it with
 * the surface color.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.ui.utils.setVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectOnboardingWhenStarted(
    lifecycleOwner: LifecycleOwner,
    onboardingFlow: Flow<OnboardingState>,
    activity: NavActivity,
) {
    // Collection stops when the owner drops below STARTED and begins again each time it returns to
    // STARTED.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        onboardingFlow.collectLatest { onboardingState ->
            activity.binding.onboardingLayout.setVisible(onboardingState != OnboardingState.HIDDEN)
            ThemeUtils.statusBarColor =
                if (onboardingState == OnboardingState.HIDDEN) R.color.md_theme_surface
                else R.color.md_theme_primaryContainer
            ThemeUtils.applyStatusBarStyle(activity)
        }
    }
}

package com.evsatro.evsatro.ui.photos

import onboarding.FamilyOnboardingAdapter

/**
 * Factory function that creates the FamilyOnboardingAdapter.
 */
internal object FamilyAdapterFactory : () -> FamilyOnboardingAdapter {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): FamilyOnboardingAdapter {
        return FamilyOnboardingAdapter()
    }
}

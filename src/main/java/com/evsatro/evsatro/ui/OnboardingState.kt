package com.evsatro.evsatro.ui

/**
 * The family onboarding over the main shell: hidden, or on one of its three steps.
 */
enum class OnboardingState {
    HIDDEN,
    FAMILY_FIRST,
    FAMILY_SECOND,
    FAMILY_THIRD,
}

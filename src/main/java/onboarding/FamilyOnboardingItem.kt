package onboarding

import androidx.annotation.DrawableRes

/**
 * One page of an onboarding pager: its title, an optional message below it and its picture.
 */
data class FamilyOnboardingItem(
    val title: String,
    val message: String?,
    @DrawableRes val imageRes: Int,
)

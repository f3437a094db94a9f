/*
 * Switches the photos screen between two states based on a FamilyCreationResult. With
 * FamilyNotCreated, it fills the onboarding pager from three parallel resource arrays, shows it in
 * place of the photo pager and greys out both toolbar buttons. Any other result reverses the
 * visibility and re-enables the buttons.
 */
package com.evsatro.evsatro.ui.photos

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.setVisible
import app.family.nav.FamilyCreationResult
import app.family.nav.FamilyNotCreated
import onboarding.FamilyOnboardingItem

// Shows the onboarding pager and disables the toolbar actions while no family exists.
suspend fun PhotosHomeFragment.collectLatestStarted5BodyValue(value: FamilyCreationResult
) {
   // Compared by equality against the singleton, so every result other than
   // FamilyNotCreated.INSTANCE takes the else branch.
   if (value == FamilyNotCreated.INSTANCE) {
                val onboardingTitles = resources.getStringArray(
                    R.array.onboarding_title_photos
                )
                val onboardingTexts = resources.getStringArray(
                    R.array.onboarding_text_photos
                )
                val onboardingPics = resources.obtainTypedArray(
                    R.array.onboarding_pic_photos
                )
                // Titles drive the item count, and texts and pics are read at the same index; a
                // picture without a resource id falls back to 0.
                val onboardingItems = onboardingTitles.mapIndexed { i, s ->
                    FamilyOnboardingItem(
                        s, onboardingTexts[i], onboardingPics.getResourceId(i, 0)
                    )
                }
                familyAdapter.value.items = onboardingItems
                familyAdapter.value.refresh()
                // Attaches the refreshed adapter, then casts the pager's first child to
                // RecyclerView to switch off overscroll effects.
                vb.familyOnboardingPager.adapter = familyAdapter.value
                (vb.familyOnboardingPager.getChildAt(0) as RecyclerView).overScrollMode =
                    View.OVER_SCROLL_NEVER
                vb.familyOnboardingPager.setCurrentItem(0, false)
                // Keeps every other page alive off screen; with three items the limit is 2.
                vb.familyOnboardingPager.offscreenPageLimit = familyAdapter.value.items!!.size - 1
                vb.pageIndicator.setViewPager(vb.familyOnboardingPager)
                // The TypedArray is released only after all resource ids have been read into
                // onboardingItems.
                onboardingPics.recycle()
                vb.familyOnboardingLayout.setVisible(true)
                vb.viewPager.setVisible(false)
                toolbarFilterBtn.isEnabled = false
                toolbarFilterBtn.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorGray),
                    PorterDuff.Mode.SRC_IN
                )
                toolbarManageFamily.isEnabled = false
                toolbarManageFamily.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorGray),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                vb.familyOnboardingLayout.setVisible(false)
                vb.viewPager.setVisible(true)
                toolbarFilterBtn.isEnabled = true
                toolbarFilterBtn.clearColorFilter()
                toolbarManageFamily.isEnabled = true
                toolbarManageFamily.clearColorFilter()
            }
}

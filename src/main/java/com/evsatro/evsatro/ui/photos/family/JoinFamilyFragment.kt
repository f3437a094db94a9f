/*
 * Shows a paged family onboarding and leaves the screen once an operation returns credentials.
 * onViewReady builds the pages from three parallel resource arrays and hands them to the adapter,
 * which backs a pager with a page indicator. It also wires both buttons to
 * JoinFamilyClickListener. The back callback given to the base class and the toolbar's status bar
 * view both navigate back. showOperationResult may set the family onboarding state, then leaves
 * through the same back action.
 */
package com.evsatro.evsatro.ui.photos.family

import app.photos.action.Credentials
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentJoinFamilyBinding
import com.evsatro.evsatro.ui.OnboardingState
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment
import com.evsatro.evsatro.work.Prefs
import com.google.android.material.appbar.MaterialToolbar
import app.family.nav.JoinFamilyFragmentArgs
import onboarding.FamilyOnboardingAdapter
import onboarding.FamilyOnboardingItem
import app.support2.PairWrapper

class JoinFamilyFragment : PhotosOpBaseFragment() {

    override val layoutId: Int = R.layout.tb_pb
    override val contentLayoutRes: Int = R.layout.fr_family_onboarding

    private val vb by viewBinding(FragmentJoinFamilyBinding::bind)

    val navArgs by navArgs<JoinFamilyFragmentArgs>()

    private val adapter by lazy { FamilyOnboardingAdapter() }

    val onBackPressedAction: () -> Unit = {
        navigateBackSafely()
    }

    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedAction

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<View>(R.id.fake_status_bar_view).setOnClickListener {
            navigateBackSafely()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        with(resources) {
            val titles = getStringArray(R.array.fr_family_onboarding_titles)
            val descriptions = getStringArray(R.array.fr_family_onboarding_descriptions)
            val typedArray = obtainTypedArray(R.array.fr_family_onboarding_illustrations)

            // The titles array sets the page count. Descriptions and illustrations are read at the
            // same index, so each needs at least as many entries as titles. getResourceId yields 0
            // when an entry holds no resource.
            val onboardingItems = titles.mapIndexed { i, title ->
                FamilyOnboardingItem(title, descriptions[i], typedArray.getResourceId(i, 0))
            }

            adapter.items = onboardingItems
            adapter.refresh()
            with(vb.joinFamilyPager) {
                adapter = this@JoinFamilyFragment.adapter
                (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                setCurrentItem(0, false)
                // Keeps the other pages loaded beside the current one, for example 4 items give a
                // limit of 3.
                offscreenPageLimit = this@JoinFamilyFragment.adapter.items!!.size - 1
            }
            vb.pageIndicator.setViewPager(vb.joinFamilyPager)
            // The typed array is released only after every getResourceId call above, and it must
            // not be read after this.
            typedArray.recycle()

            // The numbers 2 and 1 are how JoinFamilyClickListener tells the two buttons apart.
            vb.secondButton.setOnClickListener(JoinFamilyClickListener(this@JoinFamilyFragment, 2))
            vb.firstButton.setOnClickListener(JoinFamilyClickListener(this@JoinFamilyFragment, 1))
        }
    }

    override fun showOperationResult(result: PairWrapper) {
        super.showOperationResult(result)
        // Only a Credentials result closes the screen; any other result gets just the base
        // handling.
        if (result.value is Credentials) {
            // Show the family onboarding once after joining, then leave this screen
            if (!Prefs.instance.getBoolean("family_onboarding_finished", false))
                navActivityViewModel.setOnboardingState(OnboardingState.FAMILY_FIRST)
            onBackPressedAction()
        }
    }
}

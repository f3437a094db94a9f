/*
 * Shows an onboarding pager built from three parallel resource arrays, with a button that moves
 * the docs flow on to the biometric screen. onViewReady builds the items, hands them to a lazily
 * created adapter, then wires the pager and its page indicator. onResume resets the stored
 * biometric flag, so the biometric screen that follows starts from a cleared choice.
 */
package com.evsatro.evsatro.ui.docs.create

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsNoWalletBinding
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.work.Prefs
import onboarding.FamilyOnboardingAdapter
import onboarding.FamilyOnboardingItem

class DocsNoWalletFragment : DocsOpBaseFragment() {

    override val layoutId: Int = R.layout.fragment_docs_no_wallet
    override val bottomNavEnabled: Boolean = true
    override val isLightStatusBar: Boolean = false

    private val vb by viewBinding(FragmentDocsNoWalletBinding::bind)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.button.setOnClickListener {
            navFragment.showScreen(DocsRootFragment.DocsRootScreens.BIOMETRIC_USE)
        }
        val titles = resources.getStringArray(R.array.docs_item_titles)
        val messages = resources.getStringArray(R.array.docs_item_messages)
        val images = resources.obtainTypedArray(R.array.docs_item_images)
        // Items are counted from the titles array, so the messages and images arrays need at least
        // that many entries; getResourceId yields 0 for an image entry with no resource.
        val items = List(titles.size) { i ->
            FamilyOnboardingItem(titles[i], messages[i], images.getResourceId(i, 0))
        }
        adapter.value.items = items
        adapter.value.notifyDataSetChanged()
        vb.createDwPager.adapter = adapter.value
        (vb.createDwPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        vb.createDwPager.setCurrentItem(0, false)
        // Keeps every page except the current one alive offscreen, e.g. 3 items give a limit of 2.
        vb.createDwPager.offscreenPageLimit = adapter.value.items!!.size - 1
        vb.pageIndicator.setViewPager(vb.createDwPager)
        // The typed array is recycled only after the item list has read all its resource ids.
        images.recycle()
    }

    /**
     * The adapter is created once per fragment instance and is reused if the view is recreated.
     */
    private val adapter = lazy { FamilyOnboardingAdapter() }

    override fun onResume() {
        super.onResume()
        // Each resume clears the biometric choice.
        Prefs.documentWalletUseBiometric = false
    }
}

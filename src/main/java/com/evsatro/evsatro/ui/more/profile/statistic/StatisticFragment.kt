/*
 * Shows the list held in UserSettingsManager.requests in a RecyclerView with thin inset dividers,
 * under a toolbar with a title and a back button. The list is drawn at once from the cached
 * requests, then each resume fetches the user info with the stored token and user id and loads the
 * list again.
 */
package com.evsatro.evsatro.ui.more.profile.statistic

import app.filelist.FileTypeAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreStatisticBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.UserSettingsManager
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import divider.DividerDecoration

class StatisticFragment : BaseFragment() {

    override val contentLayoutRes = R.layout.recycler_only

    override val bottomNavEnabled: Boolean?
        get() = false

    override val toolbarLayoutRes = R.layout.toolbar_any

    private val vb by viewBinding(FragmentMoreStatisticBinding::bind)

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view gets the same
     * adapter instance.
     */
    private val adapter by lazy {
        FileTypeAdapter()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.apply {
            text = getString(R.string.settings_storage_statistic)
        }

        toolbar.findViewById<View>(R.id.back)?.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks handle the press
            // before the default back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.recycler.layoutManager = LinearLayoutManagerWrapper(requireContext())
        vb.recycler.adapter = adapter
        vb.recycler.addItemDecoration(
            DividerDecoration(requireContext()).apply {
                showLastTop = false
                setColor(AppUtils.getColor(requireActivity(), R.color.color_gray_2))
                // Half a dp converted to pixels and truncated, e.g. density 2.0 gives 1 px and
                // density 3.0 gives 1.5, truncated to 1 px.
                setThickness((0.5f * AppUtils.getContext().resources.displayMetrics.density).toInt())
                startMargin = 16.dpToPx()
                endMargin = 16.dpToPx()
            }
        )

        // Fills the list at once from the cached requests; onResume replaces it after the fetch.
        adapter.items = UserSettingsManager.requests
    }

    override fun onResume() {
        super.onResume()
        // The block runs only while resumed, so the list is reassigned and redrawn once the fetch
        // returns. A stored auth token is required; a null one throws here.
        lifecycleScope.launchWhenResumed {
            val token = Prefs2.getAuthToken()!!
            UserSettingsManager.tryToFetchUserInfo(Prefs2.getProfileUserId(), token)
            adapter.items = UserSettingsManager.requests
            // Every row is redrawn, as the fetch may have changed the whole list.
            adapter.notifyDataSetChanged()
        }
    }
}

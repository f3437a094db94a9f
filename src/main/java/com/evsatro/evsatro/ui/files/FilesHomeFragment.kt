/*
 * Hosts the two-page files ViewPager2 and the custom toolbar that switches between its pages.
 * onCreate may first send the user to the files wizard. onViewReady builds the pager and opens the
 * page stored in App.currentFilesScreenId. onToolbarReady caches the toolbar views and wires their
 * clicks. A page-change callback keeps each tab button disabled while its own page is showing.
 * updateDirHeader switches the toolbar between the home icon and a title with a back button,
 * depending on the directory.
 */
package com.evsatro.evsatro.ui.files

import adapters.HomePagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentFilesHomeBinding
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

class FilesHomeFragment : BaseFragment() {

    /**
     * Plain constants, not overrides of BaseFragment members.
     */
    val showToolbar: Boolean = true
    override val contentLayoutRes: Int = R.layout.fragment_files_home
    override val toolbarLayoutRes: Int = R.layout.toolbar_files_home
    val showsTitle: Boolean = true

    private val vb by viewBinding(FragmentFilesHomeBinding::bind)

    /**
     * These are cached in onToolbarReady and stay null before then, so the safe calls below do
     * nothing until the toolbar exists.
     */
    private var firstTabView: View? = null
    private var secondTabView: View? = null
    private var titleView: TextView? = null
    private var backView: View? = null
    private var homeIconView: View? = null
    private var pagerAdapter: HomePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the default is true, a missing preference does not open the wizard; only a
        // stored false does.
        if (!Prefs2.prefs.getBoolean("wizard_files_shown", true)) {
            navigateOnceSafely(R.id.action_default_to_files_wizard, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Configures the host navFragment before the view is inflated. If navFragment is null,
        // both settings are skipped.
        navFragment?.isBackPressEnabled = false
        navFragment
        navFragment?.isMenuEnabled = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregistering before super, while the binding is still usable, stops the callback
        // touching the destroyed view.
        vb.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        val rightTabText = toolbar.findViewById<TextView>(R.id.v_toolbar_home_right_text)
        val leftTabText = toolbar.findViewById<TextView>(R.id.v_toolbar_home_left_text)
        secondTabView = toolbar.findViewById(R.id.v_toolbar_home_right_button)
        firstTabView = toolbar.findViewById(R.id.v_toolbar_home_left_button)
        titleView = toolbar.findViewById(R.id.v_toolbar_home_title)
        backView = toolbar.findViewById(R.id.v_toolbar_home_back_button)
        homeIconView = toolbar.findViewById(R.id.v_home_icon)
        // Setting currentItem fires onPageSelected, which updates the tab enabled states.
        firstTabView?.setOnClickListener {
            vb.viewPager.currentItem = 0
        }
        secondTabView?.setOnClickListener {
            vb.viewPager.currentItem = 1
        }
        // Calls top() on the visible page only if it is a FilesFragment. An out-of-range index or
        // another fragment type does nothing.
        backView?.setOnClickListener {
            (pagerAdapter?.fragments?.getOrNull(vb.viewPager.currentItem) as? FilesFragment)
                ?.top()
        }
        // Runs updateTabEnabled once the lifecycle reaches RESUMED.
        lifecycleScope.launch {
            withResumed {
                updateTabEnabled()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        pagerAdapter = HomePagerAdapter(childFragmentManager, lifecycle).also {
            // Stops ViewPager2 from saving and restoring its page with the view hierarchy, so the
            // page always comes from App.currentFilesScreenId.
            vb.viewPager.isSaveFromParentEnabled = false
            vb.viewPager.adapter = it
            // With two pages, a limit of 2 keeps both pages alive off screen.
            vb.viewPager.offscreenPageLimit = 2
            vb.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
        // Jumps to the page without animation.
        vb.viewPager.setCurrentItem(App.currentFilesScreenId.value, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateTabEnabled()
    }

    /**
     * Disables the button of the page already shown: on page 0 the first tab is disabled and the
     * second enabled, and on page 1 the reverse.
     */
    fun updateTabEnabled() {
        val currentTab = vb.viewPager.currentItem
        firstTabView?.isEnabled = currentTab != 0
        secondTabView?.isEnabled = currentTab != 1
    }

    // An empty dirId stands for the root directory
    fun updateDirHeader(dirId: String, title: String?) {
        // For example, dirId "" shows the home icon and hides the title and back button. The title
        // text is set even when it is hidden.
        homeIconView.setVisible(dirId == "")
        titleView.setVisible(dirId != "")
        backView.setVisible(dirId != "")
        titleView?.text = title
    }

    /**
     * This is initialised when the fragment is constructed, so it already exists when onViewReady
     * registers it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabEnabled()
        }
    }
}

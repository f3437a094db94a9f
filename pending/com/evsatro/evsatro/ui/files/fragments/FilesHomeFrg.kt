/*
 * Shows two file pages, the online list (FilesFrg) and the offline list (FilesOfflineFrg), in a
 * two-page lockable pager driven by a bottom navigation bar. It forwards the toolbar title,
 * options menu, back press and sort choice to whichever page is current. The adapter's getItem
 * stores each new child in filesFrg or offlineFrg, and findFragments fetches them again through
 * instantiateItem. When the user changes page, pageListener updates the title, the checked nav
 * item and the menu. Once scrolling settles on a new index, it refreshes that page through
 * onCreateEmpty.
 */
package com.evsatro.evsatro.ui.files.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evsatro.evsatro.tool.ViewUtils
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.base.FragmentChildBase
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.view.LockableViewPager
import com.evsatro.evsatro.work.AppComponents
import com.evsatro.vodafone.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.HashMap

class FilesHomeFrg : FragmentChildBase() {

    /**
     * Set in initViews and nulled in onDestroyView; many methods dereference it with !!, so they
     * must only run while the view exists.
     */
    private var pager: LockableViewPager? = null
    /**
     * Index 0 of the pager always holds this FilesFrg and index 1 holds offlineFrg; casts and
     * delegation below rely on that order.
     */
    private var filesFrg: FilesFrg? = null
    private var offlineFrg: FilesOfflineFrg? = null
    private var pagerAdapter: FilesPagerAdapter? = null
    private var bottomNav: BottomNavigationView? = null
    /**
     * Nav item checked by the last onPageSelected; while null, item 0 is treated as the checked
     * one.
     */
    private var selectedMenuItem: MenuItem? = null
    /**
     * Page index last refreshed after a scroll settled; starts at 0, the pager's first page.
     */
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_files_home, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pager = null
        pagerAdapter = null
        bottomNav = null
        selectedMenuItem = null
        filesFrg = null
        offlineFrg = null
        clearViewCache()
    }

    override fun onPause() {
        ViewUtils.hideView(bottomNav)
        super.onPause()
    }

    private fun showSortDialog() {
        // Turns the stored sort value into a radio button id; a value with no matching mode yields
        // 0.
        val startCheckedIndex = SortMode.getResIdForValue(AppComponents.getPrefs().sortMode)

        val dialogView = layoutInflater.inflate(R.layout.dialog_sort, null)
        dialogView.tag = true
        val radioGroup = dialogView.findViewById(R.id.sort) as RadioGroup
        radioGroup.check(startCheckedIndex)

        DialogUtils.helper.show(requireActivity(), dialogView, getString(R.string.dialog__sort__title), R.string.common__action__sort, 0, object : DialogUtils.DialogCallback {
            override fun onConfirm() {
                val checkedId = radioGroup.checkedRadioButtonId
                val newSortMode = SortMode.getValueForResId(checkedId)
                // Reloads only on a real change, e.g. a stored 2 (SIZE) with sortSize picked again
                // does nothing.
                if (newSortMode != AppComponents.getPrefs().sortMode) {
                    AppComponents.getPrefs().sortMode = newSortMode

                    // Both pages reload so the hidden page also shows the new order; both
                    // fragments must already be found.
                    filesFrg!!.loadFiles()
                    offlineFrg!!.loadFiles()
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun initViews(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = FilesPagerAdapter(childFragmentManager)
        pager = view.findViewById(R.id.pager)
        pager?.adapter = pagerAdapter
        pager?.addOnPageChangeListener(pageListener)

        bottomNav = view.findViewById(R.id.navigation)
        bottomNav?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            // Every branch returns false, so the nav view does not check the item itself; changing
            // currentItem fires onPageSelected, which sets the checked item.
            override fun onNavigationItemSelected(item: MenuItem): Boolean =
                    when (item.itemId) {
                        R.id.navigation_files -> {
                            pager?.currentItem = 0
                            false
                        }
                        R.id.navigation_offline_mode -> {
                            pager?.currentItem = 1
                            false
                        }
                        else -> {
                            false
                        }
                    }
        })

        // Waits for the first layout so the pager's child fragments exist before the title and
        // refresh run; removing the listener makes this run once.
        pager?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                host().setCurrentTitle(toolbarConfig(), true)
                refreshFragment()

                pager!!.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun findFragments() {
        // instantiateItem returns the fragment the FragmentManager already holds for the position
        // (e.g. after recreation) or creates one through getItem, so both fields point at live
        // instances.
        filesFrg = pagerAdapter!!.instantiateItem(pager as ViewGroup, 0) as FilesFrg
        offlineFrg = pagerAdapter!!.instantiateItem(pager as ViewGroup, 1) as FilesOfflineFrg
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findFragments()
    }

    fun setBottomNavVisible(isVisible: Boolean) {
        // Hiding the nav also locks swiping, so the page cannot change while the bar is gone.
        bottomNav!!.isVisible = isVisible
        pager!!.isSwipeLocked = !isVisible
    }

    override fun onBackPressed(): Boolean {
        // Page 0 goes to FilesFrg; every other case, including a null pager, goes to the offline
        // page.
        return if (pager != null && pager!!.currentItem == 0)
            filesFrg!!.onBackPressed()
        else
            offlineFrg!!.onBackPressed()
    }

    override fun toolbarConfig(): ToolbarConfig? {
        // Returns null while the current page's fragment is not yet known.
        return if (pager != null && pager!!.currentItem == 1) {
            if (offlineFrg != null) {
                offlineFrg!!.toolbarConfig()
            } else null
        } else if (filesFrg != null) {
            filesFrg!!.toolbarConfig()
        } else null
    }

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            host().setCurrentTitle(toolbarConfig(), true)
            // Unchecks the previous item before checking the one at the new position and
            // remembering it.
            if (selectedMenuItem != null)
                selectedMenuItem!!.isChecked = false
            else
                bottomNav?.menu?.getItem(0)?.isChecked = false
            bottomNav?.menu?.getItem(position)?.isChecked = true
            selectedMenuItem = bottomNav?.menu?.getItem(position)
            // Rebuilds the menu so onPrepareOptionsMenu delegates to the newly selected page.
            activity?.invalidateOptionsMenu()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Refreshes only when the settled index differs from the last refreshed one; swiping
            // partly and falling back to the same page refreshes nothing.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (currentPosition != pager!!.currentItem) {
                    currentPosition = pager!!.currentItem
                    refreshFragment()
                }
            }
            super.onPageScrollStateChanged(state)
        }
    }

    private fun refreshFragment() {
        if (pager != null && pager!!.currentItem == 0)
            filesFrg!!.onCreateEmpty()
        else
            offlineFrg!!.onCreateEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Leaves the menu empty when the base class reports the menu disabled.
        if (!isMenuEnabled) return

        inflater.inflate(R.menu.fragment_files, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Clear and search are handled by FilesFrg; from the offline page it first jumps to
            // page 0 at the files root without animation. Updating currentPosition there keeps the
            // later idle scroll state from refreshing a second time.
            R.id.menu_clear, R.id.menu_search -> {
                if (pager!!.currentItem == 1) {
                    filesFrg!!.goToRoot()
                    pager!!.setCurrentItem(0, false)
                    currentPosition = pager!!.currentItem
                    refreshFragment()
                }
                // The result of FilesFrg's own handler is returned.
                filesFrg!!.onOptionsItemSelected(item)
            }
            R.id.menu_sort -> {
                showSortDialog()
                true
            }
            else -> {
                // Returns false whatever the base call does.
                super.onOptionsItemSelected(item)
                false
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (pager != null && pager!!.currentItem == 0)
            filesFrg!!.onPrepareOptionsMenu(menu)
        else
            offlineFrg!!.onPrepareOptionsMenu(menu)
    }

    private inner class FilesPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Called only when no fragment exists yet for the position; records the new instance so
         * the home fragment can reach it.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                val frg = FilesFrg()
                filesFrg = frg
                frg
            } else {
                val frg = FilesOfflineFrg()
                offlineFrg = frg
                frg
            }
        }

        override fun getCount(): Int {
            return 2
        }

    }

    /**
     * Links each sort radio button id to the integer sort value kept in prefs.
     */
    private enum class SortMode(val resId: Int, val sortValue: Int) {

        ALPHA(R.id.sortAlpha, 0),
        TYPE(R.id.sortType, 1),
        SIZE(R.id.sortSize, 2),
        MODIFIED(R.id.sortModified, 3),
        CREATED(R.id.sortCreated, 4);

        companion object {

            /**
             * Linear search, e.g. R.id.sortType gives 1; an unknown id gives 0, which is ALPHA's
             * value.
             */
            fun getValueForResId(resId: Int): Int {
                for (mode in values()) {
                    if (mode.resId == resId) return mode.sortValue
                }
                return 0
            }

            /**
             * Reverse lookup; an unknown value returns 0, which matches no mode's id.
             */
            fun getResIdForValue(value: Int): Int {
                for (mode in values()) {
                    if (mode.sortValue == value) return mode.resId
                }
                return 0
            }

        }

    }

    private var viewCache: HashMap<Any?, Any?>? = null

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

}

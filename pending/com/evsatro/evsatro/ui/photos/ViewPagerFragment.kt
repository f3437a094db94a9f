/*
 * Hosts a timeline page and an albums page in a lockable ViewPager that is switched by a bottom
 * navigation bar. onViewCreatedContent wires the adapter, the page listener and the bar, and
 * onActivityCreated then fetches both child fragments and runs any pending show-album command.
 * selectedTab is set by the page listener. It chooses which child builds and handles the options
 * menu, and, together with the album type from the parent fragment, which toolbar title is shown.
 * References tied to the view are cleared in onDestroyView.
 */
package com.evsatro.evsatro.ui.photos

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evsatro.evsatro.ui.photos.model.AlbumUtils.AlbumType
import com.evsatro.evsatro.ui.photos.model.ContentState
import com.evsatro.evsatro.ui.photos.albums.AlbumsPagedFragment
import com.evsatro.evsatro.ui.photos.timeline.TimelinePagedFragment
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.view.LockableViewPager
import com.evsatro.cloudikephotos.core.data.dto.AlbumItem
import com.evsatro.vodafone.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class ViewPagerFragment : BasePhotosFragment() {
    companion object {
        /**
         * Builds the bundle that handlePendingCommand reads back, so the two keys must stay the
         * same in both places.
         */
        fun createArguments(item: AlbumItem): Bundle =
            Bundle().apply {
                putString("command", "cmd.showAlbum")
                putParcelable("cmdArg.albumItem", item)
            }
    }

    /**
     * 0 means the timeline tab and 1 the albums tab; only onPageSelected changes it.
     */
    private var selectedTab = 0
    private var pager: LockableViewPager? = null
    private var timelineFragment: TimelinePagedFragment? = null
    private var albumsFragment: AlbumsPagedFragment? = null

    private var pagerAdapter: TabPagerAdapter? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var selectedMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pager?.let {
            // Only the command key is written here; no album item is saved with it.
            if (it.currentItem == 1) {
                outState.putString("command", "cmd.showAlbum")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before handlePendingCommand, which calls albumsFragment, and after
        // onViewCreatedContent, which creates the pager and adapter these calls use.
        styleActionMode()
        handlePendingCommand()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!canShowMenu()) return
        if (selectedTab == 0) {
            // Items are inflated only when the current tab reports NOT_EMPTY content; otherwise
            // the menu is cleared so an empty tab shows no actions.
            if (timelineFragment!!.createActionModeCallback() == ContentState.NOT_EMPTY) {
                inflater.inflate(R.menu.timeline, menu)
            } else {
                menu.clear()
            }
        } else {
            if (albumsFragment!!.createActionModeCallback() == ContentState.NOT_EMPTY) {
                inflater.inflate(R.menu.fragment_albums, menu)
            } else {
                menu.clear()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (selectedTab == 0) {
            timelineFragment!!.onOptionsItemSelected(item)
        } else {
            albumsFragment!!.onOptionsItemSelected(item)
        }
        // The item is forwarded to the current tab, and false reports it as not consumed here.
        return false
    }

    /*---------------------------------------------------------------------------
     *  View
     *---------------------------------------------------------------------------*/

    override fun getLayoutId() = R.layout.fragment_albums_home

    override fun onViewCreatedContent(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        pager = view.findViewById(R.id.pager)
        pager!!.adapter = pagerAdapter
        pager!!.addOnPageChangeListener(pageChangeListener)

        bottomNavigationView = view.findViewById(R.id.navigation)
        bottomNavigationView!!.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Tapping timeline while it is already showing tints its overflow button instead
                // of changing the page.
                when (item.itemId) {
                    R.id.navigation_timeline -> {
                        if (pager!!.currentItem == 0) {
                            timelineFragment?.tintOverflowButton()
                        } else {
                            pager!!.currentItem = 0
                        }
                    }
                    R.id.navigation_albums -> pager!!.currentItem = 1
                }
                // Returning false leaves the item unchecked by the bar itself; onPageSelected sets
                // the checked item instead.
                return false
            }
        })

        // Update the toolbar once the pager has been laid out
        if (ViewCompat.isLaidOut(pager!!) && !pager!!.isLayoutRequested) {
            toolbarHost()?.updateToolbar(getTitle(), true)
        } else {
            pager!!.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the toolbar is updated only on the
                    // first layout pass.
                    view.removeOnLayoutChangeListener(this)
                    toolbarHost()?.updateToolbar(getTitle(), true)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the old view and children so they are not held after the view is
        // gone; onViewCreatedContent and styleActionMode set them again.
        bottomNavigationView = null
        pagerAdapter = null
        pager = null
        selectedMenuItem = null

        albumsFragment = null
        timelineFragment = null
    }

    override fun getTitle(): ToolbarConfig {
        // For example, FAMILY with selectedTab 1 gives family__albums__title, and PERSONAL with 0
        // gives photos__title.
        val title = when (albumType()) {
            AlbumType.PERSONAL -> {
                if (selectedTab == 0) R.string.photos__title
                else R.string.albums__title
            }
            AlbumType.FAMILY -> {
                if (selectedTab == 0) R.string.family__photos__title
                else R.string.family__albums__title
            }
        }
        return ToolbarConfig(getString(title), false)
    }

    fun setBottomBarVisible(visible: Boolean) {
        // Does nothing before the view exists or after it is destroyed. Hiding the bar also locks
        // swiping, so the page cannot change while the bar is hidden.
        if (bottomNavigationView != null) {
            ViewUtils.setVisible(bottomNavigationView!!, visible)
            pager!!.swipeLocked = !visible
        }
    }

    /*---------------------------------------------------------------------------
     *  Private functions
     *---------------------------------------------------------------------------*/

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Any position other than 0 maps to the albums tab.
            selectedTab = if (position == 0) 0 else 1
            toolbarHost().updateToolbar(getTitle(), true)
            // Unchecks the previously selected item; before the first page change, item 0 is taken
            // as the checked one.
            if (selectedMenuItem != null) {
                selectedMenuItem!!.isChecked = false
            } else {
                bottomNavigationView!!.menu.getItem(0).isChecked = false
            }
            bottomNavigationView!!.menu.getItem(position).isChecked = true
            selectedMenuItem = bottomNavigationView!!.menu.getItem(position)

            // Makes onCreateOptionsMenu run again with the new selectedTab.
            activity!!.invalidateOptionsMenu()
        }
    }

    private fun styleActionMode() {
        // instantiateItem returns the fragment the FragmentManager already holds for that position
        // and calls getItem only when there is none. This lets restored children be picked up
        // after recreation. The casts throw if a page holds another type.
        timelineFragment = pagerAdapter!!.instantiateItem(
            pager!!,
            0
        ) as TimelinePagedFragment
        albumsFragment = pagerAdapter!!.instantiateItem(
            pager!!,
            1
        ) as AlbumsPagedFragment
    }

    /**
     * The pending command is always consumed, even when it is not a show-album command or the
     * pager is null.
     */
    private fun handlePendingCommand() {
        pendingCommand?.let { args ->
            if (args.getString("command") == "cmd.showAlbum") {
                pager?.let { viewPager ->
                    viewPager.currentItem = 1
                    navigator().setEnabled(false)
                    (args.getParcelable<Parcelable>("cmdArg.albumItem") as? AlbumItem)?.let {
                        // Depends on styleActionMode having set albumsFragment.
                        albumsFragment!!.setPendingAlbum(it)
                    }
                }
            }
            pendingCommand = null
        }
    }

    /*---------------------------------------------------------------------------
     *  Adapter
     *---------------------------------------------------------------------------*/

    private val modeLazy = lazy(LazyThreadSafetyMode.NONE) {
        (parentFragment as BaseRootFragment).findTopFragment()
    }

    /**
     * Computed on the first call from the parent fragment and then cached for this instance. The
     * parent must be a BaseRootFragment or the cast throws.
     */
    private fun albumType(): AlbumType {
        return modeLazy.value
    }

    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Called only when no fragment exists yet for the position. The new fragment is also kept
         * in its field so menu calls can reach it.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                timelineFragment = TimelinePagedFragment.newInstance(albumType())
                timelineFragment!!
            } else {
                albumsFragment = AlbumsPagedFragment.newInstance(albumType())
                albumsFragment!!
            }
        }

        override fun getCount(): Int {
            // Two pages, matching item indices 0 and 1 of the bottom navigation menu used in
            // onPageSelected.
            return 2
        }

    }

}

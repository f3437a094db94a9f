package ui.photos.handlers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment
import com.evsatro.evsatro.ui.photos.search.SearchFragment
import com.evsatro.evsatro.ui.photos.timeline.TimelineFragment

/**
 * The three pages of the photos home: 0 search, 1 timeline, 2 albums. Each page it creates is
 * also kept on the home fragment, which drives the toolbar from them.
 */
class PhotosPagerAdapter(
    private val home: PhotosHomeFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        for (fragment in fragmentManager.fragments) {
            when (fragment) {
                is SearchFragment -> home.searchFragment = fragment
                is TimelineFragment -> home.timelineFragment = fragment
                is AlbumsFragment -> home.albumsFragment = fragment
            }
        }
    }

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SearchFragment().also { home.searchFragment = it }
        1 -> TimelineFragment().also { home.timelineFragment = it }
        else -> AlbumsFragment().also { home.albumsFragment = it }
    }
}

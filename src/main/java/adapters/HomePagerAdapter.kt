package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.files.search.SearchFragment

/**
 * The two pages of the Files tab: the user's files (from the folder the shell set in
 * App.currentFolderPath) and the search page (shared with me, my public
 * links, search by name or type). [fragments] holds the pages created so far, by position.
 */
class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments = ArrayList<Fragment?>(listOf(null, null))

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        (if (position == 0) FilesFragment().apply { parentId = App.currentFolderPath.value } else SearchFragment())
            .also { fragments[position] = it }
}

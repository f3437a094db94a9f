/*
 * Supplies the three pages of the photos wizard pager, building a fresh fragment for each position
 * the FragmentStateAdapter asks for.
 */
package wizard;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.evsatro.evsatro.ui.photos.wizard.AlbumsPage;
import com.evsatro.evsatro.ui.photos.wizard.SearchPage;
import com.evsatro.evsatro.ui.photos.wizard.TimelinePage;

public final class PhotosWizardPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must match the three pages returned by createFragment.
        return 3;
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Position 0 gives search and 1 timeline; every other position, including out-of-range
        // ones, gives albums.
        if (pos == 0) {
            return new SearchPage();
        } else if (pos == 1) {
            return new TimelinePage();
        } else {
            return new AlbumsPage();
        }
    }

    /**
     * The manager and lifecycle go straight to the superclass, which uses them to host the page
     * fragments.
     */
    public PhotosWizardPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}

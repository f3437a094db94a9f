/*
 * Keeps a person-album fragment in step with the fast-scroll drag state. While the scroller is
 * dragged, the fragment's isFastScrolling flag is set, pull-to-refresh is disabled and a scroll
 * label is shown. When dragging stops, all three are undone.
 */
package app.albums.list;

import com.evsatro.evsatro.ui.photos.albums.persons.PersonAlbumFragment;

import fastscroll.FastScrollStateListener;

public final class PersonAlbumSelectionCallback implements FastScrollStateListener {

    public final PersonAlbumFragment fragment;

    public PersonAlbumSelectionCallback(PersonAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScrollStop() {
        PersonAlbumFragment fragment = this.fragment;
        fragment.isFastScrolling = false;
        fragment.getBinding().swipeRefreshLayout.setEnabled(true);
        // The scroll label shown on start is cleared by emptying its container.
        fragment.getBinding().scrollLabelContainer.removeAllViews();
    }

    @Override
    public final void onFastScrollStart() {
        PersonAlbumFragment fragment = this.fragment;
        fragment.isFastScrolling = true;
        // Disabling the swipe refresh layout keeps a vertical drag from starting a refresh during
        // fast scroll.
        fragment.getBinding().swipeRefreshLayout.setEnabled(false);
        PersonAlbumFragment.showScrollLabel(fragment);
    }
}

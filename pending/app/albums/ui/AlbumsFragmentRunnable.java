package app.albums.ui;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * Action 0 switches scrolling on or off to match the content height. Any other value shows the
 * bottom bar at the bottom-nav offset.
 */
public final class AlbumsFragmentRunnable
implements Runnable {
    public final int action;
    public final AlbumsFragment fragment;

    public AlbumsFragmentRunnable(AlbumsFragment albumsFragment, int action) {
        this.action = action;
        this.fragment = albumsFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        AlbumsFragment albumsFragment = this.fragment;
        switch (action) {
            case 0: {
                P7.d_2.l("this$0", albumsFragment);
                int headerHeight = UiExtensionsKt.getVerticalMarginsHeight(albumsFragment.getContentBinding().header);
                int decorHeight = UiExtensionsKt.getVerticalMarginsHeight(albumsFragment.getContentBinding().footer) + headerHeight;
                int contentHeight = albumsFragment.getContentBinding().recyclerView.computeVerticalScrollRange() + decorHeight;
                // Space left between the app bar and the bottom navigation. Example: inset 2000,
                // app bar 200, nav 150 gives 1650.
                int availableHeight = albumsFragment.getCachedInset() - albumsFragment.getAppBarHeight() - albumsFragment.getBottomNavHeight();
                // Nested scrolling is only needed when the content does not fit on screen.
                boolean scrollable;
                // Zero content height never enables scrolling, even when the available height is
                // negative.
                if (contentHeight > 0 && contentHeight > availableHeight) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
                albumsFragment.getContentBinding().scrollContainer.setNestedScrollingEnabled(scrollable);
                // With no scrolling left, the app bar is forced open so it is not left collapsed.
                if (!scrollable) {
                    BaseFragment.setAppBarExpanded$default(albumsFragment, true, 2);
                }
                return;
            }
            default: {
                P7.d_2.l("this$0", albumsFragment);
                UiExtensionsKt.setVisible(albumsFragment.getContentBinding().bottomBar, true);
                albumsFragment.getContentBinding().bottomBar.setTranslationY(albumsFragment.getBottomNavOffset());
                return;
            }
        }
    }
}

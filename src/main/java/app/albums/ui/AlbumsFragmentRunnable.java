/*
 * Runs one of two layout tasks on the albums fragment, chosen by the action code. Code 0 decides
 * whether the content scroll view may nest-scroll, by comparing the content's full height with the
 * space left on screen. Any other code shows the create-album button at the bottom navigation
 * offset.
 */
package app.albums.ui;

import com.evsatro.evsatro.tool.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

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
                // Throws NullPointerException when the fragment is null, in both branches.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                int headerHeight = UiExtensionsKt.getVerticalMarginsHeight(albumsFragment.getIncAlbumsContent().memoriesContainer);
                int decorHeight = UiExtensionsKt.getVerticalMarginsHeight(albumsFragment.getIncAlbumsContent().placesContainer) + headerHeight;
                // Content height is the album list's scroll range plus the vertical margins of the
                // memories and places containers; margins of 40 and 60 with a range of 1500 give
                // 1600, which fits in 1650.
                int contentHeight = albumsFragment.getIncAlbumsContent().rvAlbums.computeVerticalScrollRange() + decorHeight;
                // Space left between the app bar and the bottom navigation. Example: screen 2000,
                // app bar 200, nav 150 gives 1650.
                int availableHeight = AppUtils.INSTANCE.getScreenHeight() - albumsFragment.getAppBarHeight() - albumsFragment.getBottomNavHeight();
                // Nested scrolling is only needed when the content does not fit on screen.
                boolean scrollable;
                // A zero or negative height counts as fitting, so nested scrolling is turned off.
                if (contentHeight > 0 && contentHeight > availableHeight) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
                albumsFragment.getIncAlbumsContent().scrollView.setNestedScrollingEnabled(scrollable);
                if (!scrollable) {
                    // With the content fitting, the app bar is expanded so it is not left
                    // collapsed; a null app bar is skipped.
                    AppBarLayout appBar = albumsFragment.getAppBarLayout();
                    if (appBar != null) {
                        appBar.setExpanded(true);
                    }
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                UiExtensionsKt.setVisible(albumsFragment.getIncAlbumsContent().btnCreateAlbum, true);
                albumsFragment.getIncAlbumsContent().btnCreateAlbum.setTranslationY(albumsFragment.getBottomNavOffset());
                return;
            }
        }
    }
}

/*
 * Handles the albums screen's click targets with one listener whose action code picks the
 * response. Codes 0, 1, 2 and the default navigate through the fragment's NavController, 3 opens
 * the share-link sheet, and 4 opens sharing for an album from the root view model's content cache.
 * Codes 1 and 4 also log analytics events, and 2 adds a haptic tap.
 */
package app.albums.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import java.util.Collection;


public final class AlbumsFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumsFragment fragment;

    public AlbumsFragmentClickListener(AlbumsFragment albumsFragment, int action) {
        this.action = action;
        this.fragment = albumsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PhotosOpBaseFragment albumsFragment = this.fragment;
        switch (action) {
            case 0: {
                // Every branch throws NullPointerException when the fragment is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                NavHostFragment.findNavController(albumsFragment).navigate(2131362568, null, null);
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                // The event name depends on whether family mode is active.
                AnalyticsHolder.INSTANCE.logEvent(albumsFragment.isFamilyModeActive() ? "photos_album_places_see_all_click" : "fc_album_places_see_all_click",
                        null);
                NavHostFragment.findNavController(albumsFragment).navigate(2131362603, null, null);
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                // Code 2 and the default go to the same destination; only code 2 plays the
                // keyboard-tap haptic first.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                NavHostFragment.findNavController(albumsFragment).navigate(2131362528, null, null);
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                albumsFragment.showShareLinkSheet(false);
                return;
            }
            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                // The link-creation event is logged only when family mode is off.
                if (!albumsFragment.isFamilyModeActive()) {
                    AnalyticsHolder.INSTANCE.logEvent("familycloud_album_createLink", null);
                }
                androidx.navigation.NavController navController = NavHostFragment.findNavController(albumsFragment);
                Collection collection = albumsFragment.getRootVM().getContentCache().values();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                // first() throws NoSuchElementException when the cache is empty, so this branch
                // needs at least one cached entry; which entry is first follows the map's
                // iteration order.
                Object first = kotlin.collections.CollectionsKt.first(collection);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                // The cast throws ClassCastException if the first cached value is not an
                // AlbumItem.
                ShareLinkHelper.INSTANCE.openShareForAlbum(navController, (AlbumItem) first, false);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                NavHostFragment.findNavController(albumsFragment).navigate(2131362528, null, null);
                return;
            }
        }
    }
}

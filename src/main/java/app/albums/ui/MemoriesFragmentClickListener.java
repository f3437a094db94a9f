/*
 * Handles the memories screen's click targets with one listener whose action code picks the
 * response. Code 0 navigates back, 1 opens the share-link sheet, and any other code opens sharing
 * for the first album in the root view model's content cache.
 */
package app.albums.ui;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

import com.evsatro.evsatro.ui.photos.albums.MemoriesFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import java.util.Collection;


public final class MemoriesFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MemoriesFragment fragment;

    public MemoriesFragmentClickListener(MemoriesFragment memoriesFragment, int action) {
        this.action = action;
        this.fragment = memoriesFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MemoriesFragment memoriesFragment = this.fragment;
        switch (action) {
            case 0: {
                // Each branch throws NullPointerException when the fragment is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoriesFragment, "this$0");
                memoriesFragment.navigateBackSafely();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoriesFragment, "this$0");
                memoriesFragment.showShareLinkSheet(false);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoriesFragment, "this$0");
                androidx.navigation.NavController navController = NavHostFragment.findNavController(memoriesFragment);
                Collection collection = memoriesFragment.getRootVM().getContentCache().values();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                // first() throws NoSuchElementException on an empty cache, so this branch needs at
                // least one cached entry; the cast also requires that entry to be an AlbumItem.
                Object first = kotlin.collections.CollectionsKt.first(collection);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                ShareLinkHelper.INSTANCE.openShareForAlbum(navController, (AlbumItem) first, false);
                return;
            }
        }
    }
}

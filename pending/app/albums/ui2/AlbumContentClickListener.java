package app.albums.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import app.auth.listeners.AnalyticsHolder;
import androidx.navigation.fragment.NavHostFragment;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.analytics.BaseAnalyticsManager;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener class serves several views. The action code given at construction picks the branch,
 * and any code outside 0 to 8 takes the default branch.
 */
public final class AlbumContentClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumContentFragment fragment;

    public AlbumContentClickListener(AlbumContentFragment albumContentFragment, int action) {
        this.action = action;
        this.fragment = albumContentFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String str = null;
        AlbumContentFragment albumContentFragment = this.fragment;
        switch (action) {
            case 0:
                {
                    albumContentFragment.pickPhotos();
                    return;
                }
            case 1:
                {
                    PhotosOpBaseFragment.showPhotosSheetDefaults$default(albumContentFragment, albumContentFragment.albumItem, false, 5);
                    return;
                }
            case 2:
                {
                    albumContentFragment.navigateOnceSafely(2131362597, null);
                    return;
                }
            case 3:
                {
                    // While the rename layout is shown, this button acts as back navigation
                    // instead of cancelling the edit.
                    if (albumContentFragment.showRenameLayout) {
                        albumContentFragment.navigateBackSafely();
                    } else {
                        AlbumItem albumItem = albumContentFragment.albumItem;
                        String description;
                        if (albumItem != null) {
                            description = albumItem.getDescription();
                        } else {
                            description = null;
                        }
                        // Cancelling restores the field only when the album already has a
                        // non-blank description; otherwise focus is just dropped.
                        if (description != null && !StringsKt.isBlank(description)) {
                            TextView editText = albumContentFragment.getAlbumEditTextBinding().editText;
                            // The truncated name wins over the full description when it is
                            // non-blank.
                            String str2 = albumContentFragment.truncatedAlbumName;
                            if (str2 != null && !StringsKt.isBlank(str2)) {
                                str = albumContentFragment.truncatedAlbumName;
                            } else {
                                AlbumItem albumItem2 = albumContentFragment.albumItem;
                                if (albumItem2 != null) {
                                    str = albumItem2.getDescription();
                                }
                            }
                            editText.setText(str);
                            // Focus is cleared in a posted runnable so that it runs after setText
                            // has been applied to the field.
                            albumContentFragment.getAlbumEditTextBinding().editText.post(new AlbumContentActionRunnable(2, albumContentFragment));
                        } else {
                            albumContentFragment.getAlbumEditTextBinding().editText.clearFocus();
                        }
                    }
                    return;
                }
            case 4:
                {
                    albumContentFragment.saveAlbumName();
                    return;
                }
            case 5:
                {
                    albumContentFragment.onAlbumDeleted();
                    return;
                }
            case 6:
                {
                    if (albumContentFragment.getArgs().flashbacksMode) {
                        // The selection is replaced, not extended, by every flashback photo. A
                        // null list leaves it empty, and photos sharing an id collapse to one
                        // entry.
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.getRootVM().getFlashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        NavController navController = NavHostFragment.findNavController(albumContentFragment);
                        albumContentFragment.getRootVM();
                        int size = AppHelpers.getErrorsMap().size();
                        ShareLinkHelper.sharePhotos(navController, AppUtils.getQuantityString(2131886087, size), true, false, null);
                    } else {
                        if (!albumContentFragment.isPersonalTimeline()) {
                            AnalyticsHolder.analyticsManager.logEvent("familycloud_album_createLink", null);
                        }
                        // Clearing before inserting leaves exactly this album in the map, so
                        // first() below returns it.
                        albumContentFragment.getRootVM().selectedAlbums.clear();
                        HashMap map = albumContentFragment.getRootVM().selectedAlbums;
                        AlbumItem albumItem = albumContentFragment.albumItem;
                        // Throws if the fragment has no album loaded, so this branch requires one.
                        Intrinsics.checkNotNull(albumItem);
                        String id = albumItem.getId();
                        AlbumItem albumItem2 = albumContentFragment.albumItem;
                        Intrinsics.checkNotNull(albumItem2);
                        map.put(id, albumItem2);
                        NavController navController = NavHostFragment.findNavController(albumContentFragment);
                        Collection values = albumContentFragment.getRootVM().selectedAlbums.values();
                        Object first = CollectionsKt.first((Iterable) values);
                        ShareLinkHelper.shareAlbum(navController, (AlbumItem) first, false);
                    }
                    return;
                }
            case 7:
                {
                    AppUtils.showKeyboard(albumContentFragment.getAlbumEditTextBinding().editText);
                    return;
                }
            case 8:
                {
                    if (albumContentFragment.getArgs().flashbacksMode) {
                        // The selection is rebuilt as in the share branch, so the sheet acts on
                        // all flashback photos.
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.getRootVM().getFlashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        PhotosOpBaseFragment.showPhotosSheetDefaults$default(albumContentFragment, null, albumContentFragment.getArgs().flashbacksMode, 3);
                    } else {
                        // The map holds only the current album before navigating.
                        albumContentFragment.getRootVM().selectedAlbums.clear();
                        HashMap map = albumContentFragment.getRootVM().selectedAlbums;
                        AlbumItem albumItem = albumContentFragment.albumItem;
                        Intrinsics.checkNotNull(albumItem);
                        String id = albumItem.getId();
                        AlbumItem albumItem2 = albumContentFragment.albumItem;
                        Intrinsics.checkNotNull(albumItem2);
                        map.put(id, albumItem2);
                        NavHostFragment.findNavController(albumContentFragment).navigate(2131362508, null, null);
                    }
                    return;
                }
            default:
                {
                    // The add event is logged before branching, so it is recorded in both
                    // flashbacks and normal mode.
                    BaseAnalyticsManager analyticsManager = AnalyticsHolder.analyticsManager;
                    Pair[] pairs = new Pair[1];
                    String timelineType = albumContentFragment.isPersonalTimeline() ? "Personal" : "Family";
                    pairs[0] = new Pair<>("timeline_type", timelineType);
                    analyticsManager.logEvent("familycloud_actions_album_add", BundleKt.bundleOf(pairs));
                    if (albumContentFragment.getArgs().flashbacksMode) {
                        // The destination receives both flags as true, and the selection is
                        // rebuilt from the flashback photos before navigating.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("add_photos_on_start", true);
                        bundle.putBoolean("backToFlashbacks", true);
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.getRootVM().getFlashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        NavHostFragment.findNavController(albumContentFragment).navigate(2131362528, bundle, null);
                    } else {
                        albumContentFragment.pickPhotos();
                    }
                    return;
                }
        }
    }
}

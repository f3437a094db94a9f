/*
 * Sends taps on the album content screen's controls to the fragment, using the action integer
 * fixed at construction to choose a branch. Most branches call a single fragment method. The
 * share, menu and add branches first fill a shared selection, then navigate or open a sheet. In
 * flashbacks mode that selection is the fragment's selected photos, taken from flashbackPhotos().
 * Otherwise it is the root view model's selected albums, holding just the current album. The
 * rename branch puts the previous name back into the field and posts an AlbumContentActionRunnable
 * of kind 2 to clear focus afterwards.
 */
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

public final class AlbumContentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0 to 8 falls to the default add-photos
     * branch.
     */
    public final int action;
    public final AlbumContentFragment fragment;

    public AlbumContentClickListener(AlbumContentFragment albumContentFragment, int action) {
        this.action = action;
        this.fragment = albumContentFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Text for the name field in action 3; stays null when neither a truncated name nor an
        // album exists.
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
                    albumContentFragment.showPhotosSheet(false, albumContentFragment.getAlbumItem(), false);
                    return;
                }
            case 2:
                {
                    albumContentFragment.navigateOnceSafely(2131362597, null);
                    return;
                }
            case 3:
                {
                    // While the rename layout is showing, the tap navigates back; otherwise it
                    // abandons the edit by restoring the field's text.
                    if (albumContentFragment.getShowRenameLayout()) {
                        albumContentFragment.navigateBackSafely();
                    } else {
                        AlbumItem albumItem = albumContentFragment.getAlbumItem();
                        String description;
                        if (albumItem != null) {
                            description = albumItem.getDescription();
                        } else {
                            description = null;
                        }
                        // Text is restored only when the album has a non-blank description; a null
                        // album or a blank description just drops focus. For example, with
                        // description "Summer" and a null truncated name, the field shows
                        // "Summer".
                        if (description != null && !StringsKt.isBlank(description)) {
                            TextView editText = albumContentFragment.getIncAlbumEditTextBinding().editText;
                            String str2 = albumContentFragment.getTruncatedAlbumName();
                            if (str2 != null && !StringsKt.isBlank(str2)) {
                                str = albumContentFragment.getTruncatedAlbumName();
                            } else {
                                AlbumItem albumItem2 = albumContentFragment.getAlbumItem();
                                if (albumItem2 != null) {
                                    str = albumItem2.getDescription();
                                }
                            }
                            editText.setText(str);
                            // The focus clear is posted instead of run directly, so it happens
                            // after setText on the view's message queue; kind 2 expects the
                            // fragment as its target.
                            albumContentFragment.getIncAlbumEditTextBinding().editText.post(new AlbumContentActionRunnable(2, albumContentFragment));
                        } else {
                            albumContentFragment.getIncAlbumEditTextBinding().editText.clearFocus();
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
                    albumContentFragment.onBack();
                    return;
                }
            case 6:
                {
                    // Flashbacks mode shares every flashback photo. The selection is cleared first
                    // so earlier picks are not included, then refilled keyed by photo id, so a
                    // duplicate id keeps only its last item.
                    if (albumContentFragment.getNavArgs().flashbacksMode) {
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.flashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        NavController navController = NavHostFragment.findNavController(albumContentFragment);
                        int size = albumContentFragment.getSelectedItems().size();
                        // The title is a quantity string for the selected count, read after
                        // refilling so it matches what is shared.
                        ShareLinkHelper.INSTANCE.navigateToShare(navController, AppUtils.INSTANCE.getQuantityString(2131886087, size), true, false, null);
                    } else {
                        if (!albumContentFragment.isFamilyModeActive()) {
                            // The link-creation event is logged only outside family mode.
                            AnalyticsHolder.INSTANCE.logEvent("familycloud_album_createLink", null);
                        }
                        // Selected albums are reset to just the current album; checkNotNull throws
                        // if the fragment has no album, so this branch needs one loaded.
                        albumContentFragment.getRootVM().getSelectedAlbums().clear();
                        HashMap map = albumContentFragment.getRootVM().getSelectedAlbums();
                        AlbumItem albumItem = albumContentFragment.getAlbumItem();
                        Intrinsics.checkNotNull(albumItem);
                        String id = albumItem.getId();
                        AlbumItem albumItem2 = albumContentFragment.getAlbumItem();
                        Intrinsics.checkNotNull(albumItem2);
                        map.put(id, albumItem2);
                        NavController navController = NavHostFragment.findNavController(albumContentFragment);
                        Collection values = albumContentFragment.getRootVM().getSelectedAlbums().values();
                        // The map holds exactly one entry here, so first() returns the current
                        // album.
                        Object first = CollectionsKt.first((Iterable) values);
                        ShareLinkHelper.INSTANCE.openShareForAlbum(navController, (AlbumItem) first, false);
                    }
                    return;
                }
            case 7:
                {
                    AppUtils.showKeyboard(albumContentFragment.getIncAlbumEditTextBinding().editText);
                    return;
                }
            case 8:
                {
                    // Fills the selection the same way as action 6, then opens the photos sheet
                    // with no album and the flashbacks flag, which is true in this branch.
                    if (albumContentFragment.getNavArgs().flashbacksMode) {
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.flashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        albumContentFragment.showPhotosSheet(false, null, albumContentFragment.getNavArgs().flashbacksMode);
                    } else {
                        albumContentFragment.getRootVM().getSelectedAlbums().clear();
                        HashMap map = albumContentFragment.getRootVM().getSelectedAlbums();
                        AlbumItem albumItem = albumContentFragment.getAlbumItem();
                        Intrinsics.checkNotNull(albumItem);
                        String id = albumItem.getId();
                        AlbumItem albumItem2 = albumContentFragment.getAlbumItem();
                        Intrinsics.checkNotNull(albumItem2);
                        map.put(id, albumItem2);
                        // Outside flashbacks mode, the destination receives the current album
                        // through the selected-albums map, and navigation passes no arguments.
                        NavHostFragment.findNavController(albumContentFragment).navigate(2131362508, null, null);
                    }
                    return;
                }
            default:
                {
                    AnalyticsHolder analyticsManager = AnalyticsHolder.INSTANCE;
                    Pair[] pairs = new Pair[1];
                    String timelineType = albumContentFragment.isFamilyModeActive() ? "Personal" : "Family";
                    pairs[0] = new Pair<>("timeline_type", timelineType);
                    // Logged before the mode check, so every add tap is counted in either mode.
                    analyticsManager.logEvent("familycloud_actions_album_add", BundleKt.bundleOf(pairs));
                    if (albumContentFragment.getNavArgs().flashbacksMode) {
                        // Flashbacks mode navigates with add_photos_on_start and backToFlashbacks
                        // set to true, and refills the selection before navigate so the
                        // destination sees the flashback photos.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("add_photos_on_start", true);
                        bundle.putBoolean("backToFlashbacks", true);
                        albumContentFragment.getSelectedItems().clear();
                        List list = albumContentFragment.flashbackPhotos();
                        if (list != null) {
                            for (PhotoItem photoItem : (List<PhotoItem>) list) {
                                albumContentFragment.getSelectedItems().put(photoItem.getId(), photoItem);
                            }
                        }
                        NavHostFragment.findNavController(albumContentFragment).navigate(2131362528, bundle, null);
                    } else {
                        // Outside flashbacks mode, this does the same as action 0.
                        albumContentFragment.pickPhotos();
                    }
                    return;
                }
        }
    }
}

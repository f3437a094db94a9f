/*
 * Dialog callback that runs a timeline action sheet's pending operation from onCancel, chosen by
 * the action value. Action 0 calls removeToAlbum with the sheet's album id, any other value calls
 * moveAllToTrash on the root view model, and onConfirm does nothing.
 */
package app.photos.ui;

import app.ui.events.DialogCallback;

import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.timeline.TimelineActionSheet;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineDialogCallback implements DialogCallback {
    public final int action;
    public final TimelineActionSheet sheet;

    public TimelineDialogCallback(TimelineActionSheet timelineActionSheet, int action) {
        this.action = action;
        this.sheet = timelineActionSheet;
    }

    @Override
    public final void onCancel() {
        switch (this.action) {
            case 0:
                TimelineActionSheet timelineActionSheet = this.sheet;
                int mode = TimelineActionSheet.DEFAULT_MODE;
                PhotosRootVM rootVm = timelineActionSheet.getRootVm();
                AlbumItem albumItem = timelineActionSheet.albumItem;
                // checkNotNull throws when albumItem is null. TimelineActionClickListener creates
                // action 0 only after checking that albumItem is non-null.
                Intrinsics.checkNotNull(albumItem);
                rootVm.removeToAlbum(albumItem.getId());
                return;
            default:
                TimelineActionSheet timelineActionSheet2 = this.sheet;
                int mode2 = TimelineActionSheet.DEFAULT_MODE;
                timelineActionSheet2.getRootVm().moveAllToTrash();
                return;
        }
    }

    @Override
    public final void onConfirm() {
    }
}

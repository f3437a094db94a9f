/*
 * Serves the album action sheet's buttons with one listener whose action code, fixed at
 * construction, picks the behaviour: 0 starts a rename of the item, 1 starts sharing it, and any
 * other code opens a text dialog. The first two pass an event to the sheet's view model. The
 * dialog's message is built from the size of that view model's content cache.
 */
package app.albums.ui;

import android.view.View;

import albumaction.AlbumActionEvent;
import app.ui.callbacks.DispatchCallback;

import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.albums.AlbumsActionSheet;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

public final class AlbumsActionSheetClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumsActionSheet sheet;
    public final AlbumItem item;

    public AlbumsActionSheetClickListener(AlbumsActionSheet sheet, AlbumItem item, int action) {
        this.action = action;
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AlbumItem albumItem = this.item;
        AlbumsActionSheet albumsActionSheet = this.sheet;
        switch (action) {
            case 0: {
                // Throws NullPointerException when the sheet is null, as in every branch.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsActionSheet, "this$0");
                // Every branch dismisses the sheet before it acts.
                albumsActionSheet.dismiss();
                PhotosRootVM viewModel = albumsActionSheet.getViewModel();
                // Rename and share both need an item; a null one throws here, after the sheet is
                // already dismissed.
                kotlin.jvm.internal.Intrinsics.checkNotNull(albumItem);
                viewModel.startAlbumOperation(new AlbumActionEvent.RenameAlbumEvent(albumItem, 0, 0));
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsActionSheet, "this$0");
                albumsActionSheet.dismiss();
                PhotosRootVM viewModel = albumsActionSheet.getViewModel();
                kotlin.jvm.internal.Intrinsics.checkNotNull(albumItem);
                viewModel.startAlbumOperation(new AlbumActionEvent.ShareAlbumEvent(albumItem));
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumsActionSheet, "this$0");
                albumsActionSheet.dismiss();
                // The dialog title resource depends only on whether an item was given.
                int titleRes = albumItem != null ? 2132017802 : 2132017805;
                // The cache size both picks the plural form and fills the message; with 3 cached
                // entries the plural form for 3 is shown with "3".
                DialogHelper.INSTANCE.showTextDialog(albumsActionSheet.requireActivity(), albumsActionSheet.getString(titleRes),
                        albumsActionSheet.getResources()
                        .getQuantityString(2131886085, albumsActionSheet.getViewModel().getContentCache().size(),
                                Integer.valueOf(albumsActionSheet.getViewModel().getContentCache().size())),
                        2132017210, 2132017187, new DispatchCallback(11, albumsActionSheet), true);
                return;
            }
        }
    }
}

package app.albums.ui;

import android.view.View;

import app.photos.selection.SelectedAlbum;
import app.photos.selection.SelectedAlbumAt;
import app.ui.callbacks.DispatchCallback;

import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.albums.AlbumsActionSheet;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

/**
 * One listener class serves several buttons. Action 0 selects the album at position 0,0, action 1
 * selects the whole album, and any other value opens a confirmation dialog.
 */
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
                int stable = AlbumsActionSheet.$stable;
                P7.d_2.l("this$0", albumsActionSheet);
                // Every branch calls g0 on the sheet before it acts.
                albumsActionSheet.g0();
                PhotosRootVM viewModel = albumsActionSheet.getViewModel();
                P7.d_2.i(albumItem);
                viewModel.setSelectedItem(new SelectedAlbumAt(albumItem, 0, 0));
                return;
            }
            case 1: {
                int stable = AlbumsActionSheet.$stable;
                P7.d_2.l("this$0", albumsActionSheet);
                albumsActionSheet.g0();
                PhotosRootVM viewModel = albumsActionSheet.getViewModel();
                P7.d_2.i(albumItem);
                viewModel.setSelectedItem(new SelectedAlbum(albumItem));
                return;
            }
            default: {
                int stable = AlbumsActionSheet.$stable;
                P7.d_2.l("this$0", albumsActionSheet);
                albumsActionSheet.g0();
                // Only this branch copes with a null item; the title depends on whether an item
                // was given. The content cache size is used twice: to pick the plural form and as
                // the format argument.
                int titleRes = albumItem != null ? 2132017802 : 2132017805;
                DialogHelper.showTextDialogWithDefaults(albumsActionSheet.p(), albumsActionSheet.v(titleRes),
                        albumsActionSheet.u()
                        .getQuantityString(2131886085, albumsActionSheet.getViewModel().contentCache.size(),
                                Integer.valueOf(albumsActionSheet.getViewModel().contentCache.size())),
                        2132017210, 2132017187, new DispatchCallback(11, albumsActionSheet), 64);
                return;
            }
        }
    }
}

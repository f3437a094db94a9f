/*
 * Holds the photo list and three pending-step flags for album creation in a ViewModel, so they
 * survive configuration changes; CreateAlbumClickListener reads and clears the flags.
 */
package com.evsatro.evsatro.ui.photos.albums.create;

import androidx.lifecycle.ViewModel;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public final class CreateAlbumVM extends ViewModel {

    public List<PhotoItem> items;
    public boolean renameDialogPending;
    public boolean importDialogPending;
    public boolean devicePickPending;

    public CreateAlbumVM() {
        this.items = new ArrayList<>();
    }
}

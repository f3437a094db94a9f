package com.evsatro.evsatro.ui.photos.albums.create;

import androidx.lifecycle.k0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the picked items and the flags that decide which follow-up step the add button opens next.
 */
public final class CreateAlbumVM extends k0_2 {

    public List items;
    public boolean renameDialogPending;
    public boolean importDialogPending;
    public boolean devicePickPending;

    public CreateAlbumVM() {
        this.items = new ArrayList();
    }
}

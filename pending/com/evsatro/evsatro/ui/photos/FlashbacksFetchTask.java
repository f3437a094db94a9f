package com.evsatro.evsatro.ui.photos;

import P7.d_2;

import androidx.lifecycle.k_2;

import ea.w0_2;

/**
 * Deferred action that fetches flashbacks content for one album on the given root view model.
 */
public final class FlashbacksFetchTask implements io.reactivex.functions.Action {
    public final PhotosRootVM rootViewModel;
    public final String albumId;

    public FlashbacksFetchTask(PhotosRootVM viewModel, String albumId) {
        this.rootViewModel = viewModel;
        this.albumId = albumId;
    }

    @Override
    public final void run() {
        PhotosRootVM viewModel = this.rootViewModel;
        d_2.l("this$0", viewModel);
        String albumId = this.albumId;
        d_2.l("$albumId", albumId);
        // The captured album id is used as given, with no further checks here.
        w0_2.x(k_2.i(viewModel), null, null, new PhotosRootVM$fetchFlashbacksContentByAlbumId$1$1(viewModel, albumId, null), 3);
    }
}

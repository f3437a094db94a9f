/*
 * Restarts flashbacks content collection for one album inside the root view model's scope. Any job
 * the view model still holds is cancelled, then a new coroutine fetches content for the captured
 * album id, and that job is stored back on the view model so the next run can cancel it.
 */
package com.evsatro.evsatro.ui.photos;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String albumId = this.albumId;
        Intrinsics.checkNotNullParameter(albumId, "$albumId");
        // The captured album id is used as given, with no further checks here.
        // A newer album's collection replaces the one running.
        if (viewModel.getFlashbacksJob() != null) {
            viewModel.getFlashbacksJob().cancel(null);
        }
        // The coroutine runs in the view model's scope, so it is cancelled with the view model as
        // well as by a later run of this action.
        viewModel.setFlashbacksJob(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> FetchFlashbacksContentByAlbumIdKt.fetchFlashbacksContentByAlbumId(viewModel, albumId, continuation)));
    }
}

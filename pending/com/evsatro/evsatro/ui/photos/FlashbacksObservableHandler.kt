package com.evsatro.evsatro.ui.photos

import app.ui.helper.LoadedGalleryState
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

internal class FlashbacksObservableHandler(
    private val vm: PhotosRootVM
) : (Observable<List<Photo>>) -> Unit {
    override fun invoke(k: Observable<List<Photo>>) {
        // Drop the previous subscription before subscribing to the new source
        vm.flashbacksDisposable?.dispose()
        // Sorted with the newest addedAt first. The disposable is stored so the next call can
        // dispose of it.
        vm.flashbacksDisposable = k.subscribeBy { photoList ->
            vm.contentState.setValue(
                LoadedGalleryState(photoList.sortedByDescending { it.addedAt })
            )
        }
    }
}

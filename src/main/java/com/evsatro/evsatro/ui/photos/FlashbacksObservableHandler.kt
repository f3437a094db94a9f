package com.evsatro.evsatro.ui.photos

import app.ui.helper.LoadedGalleryState
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

internal class FlashbacksObservableHandler(
    private val vm: PhotosRootVM
) : (Observable<List<PhotoItem>>) -> Unit {
    override fun invoke(k: Observable<List<PhotoItem>>) {
        // Drop the previous subscription before subscribing to the new source
        vm.flashbacksDisposable?.dispose()
        // Sorted with the newest createdAt first. The disposable is stored so the next call can
        // dispose of it.
        vm.flashbacksDisposable = k.subscribeBy(
            onError = FlashbacksErrorHandler,
            onNext = { photoList ->
                vm.flashbacksContentState.value =
                    LoadedGalleryState(photoList.sortedByDescending { it.createdAt })
            }
        )
    }
}

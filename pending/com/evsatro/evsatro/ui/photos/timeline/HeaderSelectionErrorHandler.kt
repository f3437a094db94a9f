package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.App
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

private class HeaderSelectionErrorHandler(
    private val item: PhotoItem
) : (Throwable) -> Unit {
    /**
     * Reports the failed section load, naming the item, and logs it. The error is not rethrown.
     */
    override fun invoke(throwable: Throwable) {
        App.reportOperationFailedWithDefaults(
            throwable = throwable,
            message = "getSectionPhotosObservable $item",
            log = true,
        )
    }
}

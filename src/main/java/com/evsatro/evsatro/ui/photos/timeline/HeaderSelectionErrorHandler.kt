/*
 * Reports a failed section photo lookup through AppHelpers.onOperationFailed, adding the header
 * PhotoItem to the message.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.AppHelpers
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class HeaderSelectionErrorHandler(
    private val item: PhotoItem
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppHelpers.onOperationFailed(throwable, "getSectionPhotosObservable $item")
    }
}

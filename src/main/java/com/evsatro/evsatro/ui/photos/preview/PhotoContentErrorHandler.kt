/*
 * Shared callback that reports any throwable as a failed getPhotoContent operation.
 */
package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.evsatro.AppHelpers

internal object PhotoContentErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppHelpers.onOperationFailed(it, "getPhotoContent")
    }
}

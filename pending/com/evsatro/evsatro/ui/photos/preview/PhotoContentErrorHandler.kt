package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.evsatro.App

/**
 * Stateless, so one shared instance reports every getPhotoContent failure.
 */
internal object PhotoContentErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        App.reportOperationFailed(it, "getPhotoContent")
    }
}

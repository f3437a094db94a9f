/*
 * Reports any Throwable to AppHelpers.onOperationFailed under one fixed operation name, and fits
 * wherever a (Throwable) -> Unit is expected.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.AppHelpers

internal object FlashbacksErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppHelpers.onOperationFailed(
            e,
            "createObservableForPhotosWithBackendIds"
        )
    }
}

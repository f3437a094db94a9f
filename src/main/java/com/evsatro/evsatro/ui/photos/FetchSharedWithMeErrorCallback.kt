/*
 * Stateless error handler that reports failures through AppHelpers under the fixed label
 * fetchAlbumsSharedWithMe.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.AppHelpers

private object FetchSharedWithMeErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppHelpers.onOperationFailed(e, "fetchAlbumsSharedWithMe")
    }
}

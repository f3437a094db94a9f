package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.App

/**
 * Holds no state, so one shared object serves every fetch failure.
 */
private object FetchSharedWithMeErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        App.reportOperationFailedWithDefaults(e, "fetchAlbumsSharedWithMe")
    }
}

package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.App
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer

private class FetchSuggestionsErrorCallback(private val container: SuggestionsContainer) :
    Function1<Throwable, Unit> {
    /**
     * The container goes into the report message, and shouldLog is set.
     */
    override fun invoke(e: Throwable) {
        App.reportOperationFailedWithDefaults(e, "fetchSuggestionsContent: $container", shouldLog = true)
    }
}

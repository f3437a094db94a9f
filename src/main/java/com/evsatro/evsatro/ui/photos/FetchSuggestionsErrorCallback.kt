/*
 * Error handler that reports the failure through AppHelpers, labelled with the operation name and
 * the container captured at construction.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.AppHelpers
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer

private class FetchSuggestionsErrorCallback(private val container: SuggestionsContainer) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppHelpers.onOperationFailed(e, "fetchSuggestionsContent: $container")
    }
}

/*
 * Completion handler that only logs, showing the container captured at construction, since invoke
 * receives no result of its own.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer

private class FetchSuggestionsCompleteCallback(private val container: SuggestionsContainer) :
    Function0<Unit> {
    override fun invoke() {
        AppUtils.log("PhotosRootVM", "complete fetchSuggestionsContent: $container")
    }
}

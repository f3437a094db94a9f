/*
 * Logs each suggestions container it receives and forwards it unchanged to the view model's
 * suggestionsContainerLiveData.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer

private class SuggestionsContainerCallback(private val vm: PhotosRootVM) :
    Function1<SuggestionsContainer, Unit> {
    override fun invoke(container: SuggestionsContainer) {
        AppUtils.log("PhotosRootVM", "container: $container")
        vm.suggestionsContainerLiveData.i(container)
    }
}

/*
 * Maps combined paging load states to the screen's loading display.
 */
package com.evsatro.evsatro.ui.files

import androidx.paging.CombinedLoadStates
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.isAllOfType

class LoadStateHandler(private val fragment: FilesFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadStates: CombinedLoadStates) {
        when {
            // When isAllOfType holds, the loading state shows, and if App.currentAudioPath equals
            // this folder's parentId, the adapter's audio items are set with null; otherwise the
            // fetch-state progress rule applies.
            loadStates.isAllOfType() -> fragment.showLoadingState()
                .also {
                    if (App.currentAudioPath == fragment.parentId) FilesHelper.setAudioFileItems(
                        fragment.filesAdapter,
                        null
                    )
                }

            else -> fragment.showProgress(!fragment.binding.swipeRefresh.isRefreshing && fragment.filesAdapter.itemCount == 0)
        }
    }
}

/*
 * Submits each non-null PagingData from the flow to the adapter, bound to the fragment's
 * lifecycle. Null emissions are skipped.
 */
package com.evsatro.evsatro.ui.photos.preview

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun PreviewFragment.collectPagingData(
    flow: Flow<PagingData<PhotoItem>?>,
) {
    flow.collectLatest {
        if (it != null) {
            adapter.submitData(
                lifecycle,
                it
            )
        }
    }
}

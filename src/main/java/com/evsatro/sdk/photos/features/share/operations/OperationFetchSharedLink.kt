/*
 * Handle for a per-album shared-link fetch: id is the buffer key, disposable cancels the work, and
 * single delivers the fetched SharedLinkItem.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationFetchSharedLink(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<SharedLinkItem>,
) :
    Feature.Operation {
    companion object {
        const val TAG = "FetchSharedLink"
    }
}

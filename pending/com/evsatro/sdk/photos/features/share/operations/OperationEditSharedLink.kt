package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Callers observe the outcome through single. Disposing disposable cancels the work.
 */
internal data class OperationEditSharedLink(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<ShareOperationResult>
) : Feature.Operation {
    companion object {
        /**
         * Used as the operation id in the buffer.
         */
        internal const val TAG = "EditSharedLink"
    }
}

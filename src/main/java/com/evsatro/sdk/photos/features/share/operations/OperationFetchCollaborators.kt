/*
 * Bundles an operation's id and Disposable with a Completable, exposed through the
 * Feature.Operation interface.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationFetchCollaborators(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable,
) : Feature.Operation {
    /**
     * TAG is a compile-time constant, so it can be read without an instance.
     */
    companion object { const val TAG = "FetchCollaborators" }
}

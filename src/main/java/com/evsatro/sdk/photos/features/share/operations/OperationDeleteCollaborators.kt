/*
 * Holds one running collaborator deletion: its buffer id, the disposable that cancels the work,
 * the target ids, and the completable callers observe.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationDeleteCollaborators(
    override val id: String,
    override val disposable: Disposable,
    val collaboratorIds: List<String>,
    val completable: Completable,
) : Feature.Operation {
    companion object {
        const val TAG = "DeleteCollaborators"
    }
}

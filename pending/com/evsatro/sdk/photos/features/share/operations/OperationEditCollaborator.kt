package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.CollaboratorItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

internal data class OperationEditCollaborator(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<CollaboratorItem>,
) : Feature.Operation {
    companion object {
        /**
         * Differs from the other operations' TAG values, which matters where TAG is a shared
         * buffer key.
         */
        const val TAG = "EditCollaborator"
    }
}

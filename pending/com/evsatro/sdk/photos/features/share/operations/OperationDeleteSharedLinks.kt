package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import qb.b_2

internal data class OperationDeleteSharedLinks(
    override val id: String,
    override val disposable: b_2,
    val completable: Completable,
) : Feature.Operation {
    companion object {
        /**
         * TAG doubles as operation id and operation buffer key.
         */
        const val TAG = "DeleteSharedLinks"
    }
}

/*
 * Holds a photo-deletion operation as a Feature.Operation, pairing its id and Disposable with a
 * Single that emits its OperationResult.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationDeletePhotos(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<OperationResult>
) : Feature.Operation {
    companion object {
        /**
         * One tag shared by every instance, since it lives in the companion object.
         */
        const val TAG = "DeletePhotos"
    }
}

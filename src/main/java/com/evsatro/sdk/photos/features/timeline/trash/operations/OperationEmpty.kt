/*
 * Holds a running empty-trash operation: its id, the disposable that cancels it, and a Single that
 * delivers the OperationResult when the work ends.
 */
package com.evsatro.sdk.photos.features.timeline.trash.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationEmpty(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<OperationResult>
) : Feature.Operation {
    companion object {
        const val TAG = "OperationEmpty"
    }
}

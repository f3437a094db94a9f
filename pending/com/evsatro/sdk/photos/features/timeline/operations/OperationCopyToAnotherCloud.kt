package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import nb.u_2
import qb.b_2

/**
 * mediaIds is a Set, so each media id is listed once.
 */
data class OperationCopyToAnotherCloud(
    override val id: String,
    override val disposable: b_2,
    val mediaIds: Set<Long>,
    val single: u_2<OperationResult>
) : Feature.Operation {
    companion object {
        const val TAG = "CopyToAnotherCloud"
    }
}

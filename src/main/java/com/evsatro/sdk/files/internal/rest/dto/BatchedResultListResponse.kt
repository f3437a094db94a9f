/*
 * Carries the batched_ops array found under the `_embedded` key of a batch response.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class BatchedResultListResponse(
    @SerializedName("batched_ops")
    val operations: List<BatchedOperationsResponse>
)

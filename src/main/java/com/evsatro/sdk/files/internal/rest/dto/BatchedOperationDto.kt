/*
 * Maps one batch-operation response, pairing the `_embedded` list of per-operation results with
 * the `_links` block.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class BatchedOperationDto(
    @SerializedName("_embedded")
    val embedded: BatchedResultListResponse,
    @SerializedName("_links")
    val links: Links
)

/*
 * Wraps the sub-requests of a batch; with no annotation here, Gson uses the key "requests".
 */
package com.evsatro.sdk.files.internal.rest.dto

data class BatchedOperationsReqList(
    val requests: List<BatchedOperationReq>
)

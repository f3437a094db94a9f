/*
 * Holds one entry of a batch result list: its id, state, timestamps kept as raw strings, and
 * author details. Only links is nullable; every other property is declared non-null.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class BatchedOperationsResponse(
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("id")
    val operationId: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("author_id")
    val authorId: Int,
    @SerializedName("author_token_id")
    val authorTokenId: String,
    @SerializedName("user_agent")
    val userAgent: String
)

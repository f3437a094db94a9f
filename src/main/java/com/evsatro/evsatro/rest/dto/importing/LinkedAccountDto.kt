/*
 * Holds one linked account as Gson reads it from JSON, mapping each key, such as id to accountId,
 * onto a Kotlin property.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The timestamps stay raw strings, and nothing here parses them into dates.
 */
@Keep
data class LinkedAccountDto(
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("external_account_id")
    val externalAccountId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val accountId: String,
)

/*
 * Holds one JSON link: its href and a templated flag that stays false when absent.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class LinkDto(
    @SerializedName("href") var href: String,
    @SerializedName("templated") var template: Boolean = false,
)

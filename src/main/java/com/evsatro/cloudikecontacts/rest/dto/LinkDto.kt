/*
 * Gson model of a link: its href and templated flag.
 */
package com.evsatro.cloudikecontacts.rest.dto

import com.google.gson.annotations.SerializedName

data class LinkDto(
    @SerializedName("href") val href: String,
    @SerializedName("templated") var template: Boolean = false
)

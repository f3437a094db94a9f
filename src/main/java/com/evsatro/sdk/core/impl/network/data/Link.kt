/*
 * Gson model of a link: its href and the JSON "templated" flag.
 */
package com.evsatro.sdk.core.impl.network.data

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("href")
    var href: String,
    @SerializedName("templated")
    var template: Boolean = false
)

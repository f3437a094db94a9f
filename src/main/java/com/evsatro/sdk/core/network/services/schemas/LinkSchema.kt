/*
 * Holds a link's href and templated flag, mapped from JSON by Gson.
 */
package com.evsatro.sdk.core.network.services.schemas

import com.google.gson.annotations.SerializedName

data class LinkSchema(
    @SerializedName("href")
    var href: String,
    @SerializedName("templated")
    var template: Boolean = false
)

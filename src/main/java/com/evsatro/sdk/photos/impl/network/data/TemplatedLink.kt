/*
 * Gson fills an optional self Link and a templated flag from a JSON object.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class TemplatedLink(
    @SerializedName("self")
    val self: Link? = null,
    @SerializedName("templated")
    val templated: Boolean
)

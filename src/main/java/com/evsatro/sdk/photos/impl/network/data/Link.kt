/*
 * Holds a hypermedia link: a target href and a templated flag, which defaults to false.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("href")
    var href: String,
    @SerializedName("templated")
    var template: Boolean = false
)

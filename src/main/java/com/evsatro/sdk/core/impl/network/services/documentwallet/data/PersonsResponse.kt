/*
 * Gson model of a paged persons list: "_embedded" carries the persons and "_links" carries the
 * self link plus optional neighbouring page links.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.documentwallet.schemas.PersonSchema
import com.google.gson.annotations.SerializedName

data class PersonsResponse(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    /**
     * An absent "persons" key leaves the default empty list.
     */
    data class Embedded(
        @SerializedName("persons")
        val persons: List<PersonSchema> = emptyList()
    )

    /**
     * Only self is required; next and prev are null when their keys are absent.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("next")
        val next: Link?,
        @SerializedName("prev")
        val prev: Link?
    )
}

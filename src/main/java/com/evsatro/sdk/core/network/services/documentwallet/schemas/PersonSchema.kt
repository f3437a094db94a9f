/*
 * Holds a person record as Gson maps it from JSON, renaming keys such as created and color_id to
 * Kotlin properties.
 */
package com.evsatro.sdk.core.network.services.documentwallet.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class PersonSchema(
    @SerializedName("id") val id: String,
    @SerializedName("created") val createdAt: String,
    @SerializedName("updated") val updatedAt: String,
    @SerializedName("name") val name: String,
    @SerializedName("color_id") val colorId: String,
    @SerializedName("_links") val links: Links,
) {

    /**
     * Mirrors the `_links` object, holding only the self link.
     */
    data class Links(
        @SerializedName("self") val self: Link,
    )

}

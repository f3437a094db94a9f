/*
 * Gson model of a families listing: storage_size, the families under _embedded and a self link
 * under _links. Embedded and Links are nested wrappers, so the JSON path is _embedded.families and
 * _links.self.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.network.services.schemas.LinkSchema
import com.google.gson.annotations.SerializedName

data class FamiliesSchema(
    @SerializedName("storage_size")
    val storageSize: Long,
    @SerializedName("_embedded")
    val embedded: Embedded,
    @SerializedName("_links")
    val links: Links
) {
    data class Embedded(
        @SerializedName("families")
        val families: List<FamilySchema>
    )

    data class Links(
        @SerializedName("self")
        val self: LinkSchema
    )
}

/*
 * Gson model of a collaborator list response. It holds the maximum collaborator count, the self
 * and next links under _links, and the collaborators under _embedded.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class CollaboratorContainerDto(
    @SerializedName("max_collaborators_count") val maxCollaboratorsCount: Int,
    @SerializedName("_links") val links: Links,
    @SerializedName("_embedded") val embedded: Embedded,
) {
    data class Embedded(
        @SerializedName("collaborators") val collaborators: List<CollaboratorDto> = emptyList(),
    )

    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("next") val next: Link? = null,
    )
}

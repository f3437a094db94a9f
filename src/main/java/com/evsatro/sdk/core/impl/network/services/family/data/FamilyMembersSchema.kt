/*
 * Gson model of a members listing: FamilyMemberSchema items sit under _embedded.members and a self
 * link under _links.self, each wrapped by a nested class that matches that JSON nesting.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.network.services.schemas.LinkSchema
import com.google.gson.annotations.SerializedName

data class FamilyMembersSchema(
    @SerializedName("_embedded")
    val embedded: Embedded,
    @SerializedName("_links")
    val links: Links
) {
    data class Embedded(
        @SerializedName("members")
        val members: List<FamilyMemberSchema>
    )

    data class Links(
        @SerializedName("self")
        val self: LinkSchema
    )
}

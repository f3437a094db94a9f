/*
 * Gson-mapped record of one family member, as returned by the member calls in ServiceFamily, with
 * links to itself and to its role.
 */
package com.evsatro.sdk.core.network.services.family.schemas

import com.evsatro.sdk.core.network.services.schemas.LinkSchema
import com.google.gson.annotations.SerializedName

data class FamilyMemberSchema(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "user_id") val idUser: Int,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "role") val role: String,
    @SerializedName(value = "created") val createdAt: String,
    @SerializedName(value = "updated") val updatedAt: String,
    @SerializedName(value = "phone_or_email") val phoneOrEmail: String,
    @SerializedName(value = "_links") val links: Links
) {
    data class Links(
        @SerializedName(value = "self") val self: LinkSchema,
        @SerializedName(value = "role") val role: LinkSchema,
    )
}

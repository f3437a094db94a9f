/*
 * Request body for adding a collaborator, written by Gson under the phone_or_email and permission
 * keys.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.google.gson.annotations.SerializedName

internal data class AddCollaboratorDto(
    @SerializedName("phone_or_email")
    val phoneOrEmail: String,
    @SerializedName("permission")
    val permission: String
)

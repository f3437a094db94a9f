/*
 * Request body for adding a collaborator, which Gson writes under the phone_or_email and
 * permission keys.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.google.gson.annotations.SerializedName

internal data class AddCollaboratorDto(
    @SerializedName("phone_or_email") val phoneOrEmail: String,
    @SerializedName("permission") val permission: String,
)

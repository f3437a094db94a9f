/*
 * Gson body holding one phone_or_email string as the invite target.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.google.gson.annotations.SerializedName

data class CreateInviteSchema(
    @SerializedName("phone_or_email")
    val phoneOrEmail: String
)

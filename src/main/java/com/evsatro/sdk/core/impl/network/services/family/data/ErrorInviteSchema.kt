/*
 * Gson model of an invite error: a code, a description and optional detail about phone_or_email.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.google.gson.annotations.SerializedName

data class ErrorInviteSchema(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("detail")
    val detail: Detail? = null
) {

    data class Detail(
        @SerializedName("phone_or_email")
        val phoneOrEmail: String = ""
    )
}

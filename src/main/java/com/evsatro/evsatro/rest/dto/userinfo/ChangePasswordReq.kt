/*
 * Body for a password change; Gson writes the new password as "password" and the old one as
 * "current_password".
 */
package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordReq(
    @SerializedName("password")
    val password: String,
    @SerializedName("current_password")
    val currentPassword: String
)

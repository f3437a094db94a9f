/*
 * Response to password creation; created and hasPassword have no defaults, while id and name
 * default to empty strings.
 */
package com.evsatro.evsatro.restotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatePasswordResp(
    @SerializedName("created") val created: String,
    @SerializedName("has_password") val hasPassword: Boolean,
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = ""
)

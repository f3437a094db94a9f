/*
 * Request body that Gson serializes as a single "password" key.
 */
package com.evsatro.evsatro.restotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatePasswordReq(
    @SerializedName("password") val password: String
)

/*
 * Single sign-on reply that Gson reads into a url and, from "callback_url", a callbackUrl.
 */
package com.evsatro.evsatro.rest.dto.sso

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SsoResp(
    @SerializedName("url")
    val url: String,
    @SerializedName("callback_url")
    val callbackUrl: String
)
